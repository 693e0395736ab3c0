/*
 * Forwards Millennial interstitial SDK callbacks to an AdMarvel interstitial adapter listener,
 * turning load errors into AdMarvel error codes and firing an "open" custom-event pixel on click.
 * The listener, ad and context are held only through weak references, so every callback first
 * checks that the object it needs is still reachable and falls back to logging when it is not. A
 * close with no listener left instead broadcasts a state-change intent carrying the web view GUID.
 * Show failures are reported to the listener as an ordinary close.
 */
package com.admarvel.android.admarvelmillennialadapter;

import android.content.Context;
import android.content.Intent;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.internal.interfaces.AdMarvelInterstitialAdapterListener;
import com.admarvel.android.ads.internal.util.Logging;
import com.millennialmedia.InterstitialAd;

import java.lang.ref.WeakReference;

public class InternalMillennialInterstitialListener implements InterstitialAd.InterstitialListener {

    /**
     * Weak, so this object never keeps the AdMarvel listener alive; it may be cleared between
     * callbacks, which is why each use calls get() again.
     */
    private final WeakReference<AdMarvelInterstitialAdapterListener> listener;

    private final WeakReference<AdMarvelAd> ad;

    /**
     * Package-private and not final; its only use in this class is as the WEBVIEW_GUID extra of
     * the close broadcast.
     */
    String webViewGuid;

    private WeakReference<Context> context;

    /**
     * Each argument gets its own weak reference; a null argument is accepted and just makes the
     * callbacks that need it log instead of acting.
     */
    public InternalMillennialInterstitialListener(AdMarvelInterstitialAdapterListener listener, AdMarvelAd ad,
            Context context, String webViewGuid) {
        this.listener = new WeakReference<AdMarvelInterstitialAdapterListener>(listener);
        this.ad = new WeakReference<AdMarvelAd>(ad);
        this.context = new WeakReference<Context>(context);
        this.webViewGuid = webViewGuid;
    }

    @Override
    public void onAdLeftApplication(InterstitialAd interstitialAd) {
        Logging.log("InternalMillenialInterstitialListener - onAdLeftApplication");
    }

    @Override
    public void onClicked(InterstitialAd interstitialAd) {
        if (listener != null && listener.get() != null) {
            Logging.log("InternalMillenialInterstitialListener - onClicked");
            listener.get().onClickInterstitialAd("");
        } else {
            Logging.log("InternalMillenialBannerListener - onClicked... No listener found");
        }

        // Runs whether or not a listener was found, so the open pixel is still fired after the
        // listener has been collected, as long as the ad and context are alive.
        if (ad != null && ad.get() != null && context != null && context.get() != null) {
            ad.get().firePixelOfCustomAdEvents("open", context.get(), null);
        }
    }

    @Override
    public void onClosed(InterstitialAd interstitialAd) {
        if (listener != null && listener.get() != null) {
            Logging.log("InternalMillenialInterstitialListener - onClosed");
            listener.get().onCloseInterstitialAd();
        } else {
            // Fallback when the listener is gone: with the context still alive, the application
            // context sends an intent with action com.admarvel.adreceiver.STATE and the stored
            // GUID; if the context is also gone, nothing but the log happens.
            Logging.log("InternalMillenialBannerListener - onClosed... No listener found");
            if (context != null && context.get() != null) {
                // Broadcast a state change for this web view
                Intent intentStateChange = new Intent();
                intentStateChange.setAction("com.admarvel.adreceiver.STATE");
                intentStateChange.putExtra("WEBVIEW_GUID", webViewGuid);
                context.get().getApplicationContext().sendBroadcast(intentStateChange);
            }
        }
    }

    @Override
    public void onExpired(InterstitialAd interstitialAd) {
        Logging.log("InternalMillenialInterstitialListener - onExpired");
    }

    @Override
    public void onLoadFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus errorStatus) {
        // The ad is read once into a local so it cannot be collected between the null check and
        // the calls below; the field itself is final and set in the constructor, so only get() can
        // be null.
        AdMarvelAd admarvelAd = ad.get();
        if (listener != null && listener.get() != null && admarvelAd != null) {
            Logging.log("InternalMillenialInterstitialListener - onLoadFailed");
            // Millennial code 2 becomes AdMarvel code 301, 202 becomes 308, and any other code
            // becomes 205, each sent with the matching text from AdMarvelUtils.getErrorReason and
            // the ad's publisher id.
            switch (errorStatus.getErrorCode()) {
            case 2:
                listener.get().onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.MILLENNIAL,
                        admarvelAd.getPubId(), 301,
                        AdMarvelUtils.getErrorReason(301), admarvelAd);
                break;
            case 202:
                listener.get().onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.MILLENNIAL,
                        admarvelAd.getPubId(), 308,
                        AdMarvelUtils.getErrorReason(308), admarvelAd);
                break;
            default:
                listener.get().onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.MILLENNIAL,
                        admarvelAd.getPubId(), 205,
                        AdMarvelUtils.getErrorReason(205), admarvelAd);
            }
        } else {
            Logging.log("InternalMillenialBannerListener - onLoadFailed... No listener found");
        }
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {

        // Needs both listener and ad, since the publisher id and the ad object passed on come from
        // the ad.
        if (listener != null && listener.get() != null && ad != null && ad.get() != null) {
            Logging.log("InternalMillenialInterstitialListener - onLoaded");
            listener.get().onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.MILLENNIAL, ad.get().getPubId(),
                    ad.get());
        } else {
            Logging.log("InternalMillenialBannerListener - onLoaded... No listener found");
        }
    }

    @Override
    public void onShowFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus errorStatus) {

        if (listener != null && listener.get() != null) {
            Logging.log("InternalMillenialInterstitialListener - onShowFailed");
            // A failed show is passed on as a close, so the listener sees the same event as a
            // normal dismissal and gets no error code.
            listener.get().onCloseInterstitialAd();
        } else {
            Logging.log("InternalMillenialBannerListener - onShowFailed... No listener found");
        }
    }

    @Override
    public void onShown(InterstitialAd interstitialAd) {

        if (listener != null && listener.get() != null) {
            Logging.log("InternalMillenialInterstitialListener - onShown");
            listener.get().onInterstitialDisplayed();
        } else {
            Logging.log("InternalMillenialBannerListener - onShown... No listener found");
        }
    }

}
