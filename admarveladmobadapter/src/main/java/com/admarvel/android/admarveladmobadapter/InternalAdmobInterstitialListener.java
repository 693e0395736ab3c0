/*
 * Forwards AdMob interstitial events to the AdMarvel interstitial listener, tagging each with the
 * ADMOB network, the ad's publisher id and the AdMarvelAd given at construction. A dismissal and
 * leaving the app both report a close, a finished load reports the ad as received, and presenting
 * the screen reports nothing. Every callback does nothing when the listener is null.
 */
package com.admarvel.android.admarveladmobadapter;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.internal.interfaces.AdMarvelInterstitialAdapterListener;
import com.admarvel.android.ads.AdMarvelUtils;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

class InternalAdmobInterstitialListener implements AdListener {

    private AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener;
    AdMarvelAd adMarvelAd;

    public InternalAdmobInterstitialListener(AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener, AdMarvelAd ad) {
        this.adMarvelInterstitialAdapterListener = adMarvelInterstitialAdapterListener;
        this.adMarvelAd = ad;
    }

    @Override
    public void onDismissScreen(Ad ad) {
        if (adMarvelInterstitialAdapterListener != null) {
            adMarvelInterstitialAdapterListener.onCloseInterstitialAd();
        }

    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        if (adMarvelInterstitialAdapterListener != null) {
            // Every AdMob error code is reported as 205, together with the reason text looked up
            // for 205, so the errorCode argument is not passed on.
            adMarvelInterstitialAdapterListener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMOB, adMarvelAd.getPubId(), 205,
                    AdMarvelUtils.getErrorReason(205), adMarvelAd);
        }

    }

    @Override
    public void onLeaveApplication(Ad ad) {
        if (adMarvelInterstitialAdapterListener != null) {
            // Leaving the application is reported in the same way as a dismissal.
            adMarvelInterstitialAdapterListener.onCloseInterstitialAd();
        }

    }

    @Override
    public void onPresentScreen(Ad ad) {
    }

    @Override
    public void onReceiveAd(Ad ad) {
        if (adMarvelInterstitialAdapterListener != null) {
            // Tells the framework that the ad is loaded, which is the signal that
            // displayInterstitial can now show it.
            adMarvelInterstitialAdapterListener.onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMOB, adMarvelAd.getPubId(), adMarvelAd);
        }

    }

}
