/*
 * Bridges Millennial inline ad callbacks to a generic AdMarvel adapter listener, with listener, ad
 * and context held through weak references and re-checked on every call. Request results become
 * onReceiveAd or onFailedToReceiveAd with a mapped error code. Expansion and finished resizes are
 * both reported as onExpand and fire an "expand" custom-event pixel, while leaving the application
 * fires an "open" pixel. Collapse is reported as onClose.
 */
package com.admarvel.android.admarvelmillennialadapter;

import android.content.Context;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.internal.mediation.AdMarvelAdapterListener;
import com.admarvel.android.ads.internal.util.Logging;
import com.millennialmedia.InlineAd;

import java.lang.ref.WeakReference;

public class InternalMillennialListener implements InlineAd.InlineListener {

    private WeakReference<AdMarvelAdapterListener> listener;

    private final WeakReference<AdMarvelAd> ad;

    private WeakReference<Context> context;

    /**
     * Only weak references are kept; passing null is allowed and leads the callbacks to log or
     * skip the pixel instead.
     */
    public InternalMillennialListener(AdMarvelAdapterListener listener, AdMarvelAd ad,
            Context context) {
        this.listener = new WeakReference<AdMarvelAdapterListener>(listener);
        this.ad = new WeakReference<AdMarvelAd>(ad);
        this.context = new WeakReference<Context>(context);
    }

    @Override
    public void onAdLeftApplication(InlineAd adInstance) {
        Logging.log("InternalMillenialBannerListener- onAdLeftApplication");

        // The open pixel is fired here on leaving the application, not in onClicked, which only
        // notifies the listener.
        if (this.ad != null && this.ad.get() != null && context != null && context.get() != null) {
            ad.get().firePixelOfCustomAdEvents("open", context.get(), null);
        }
    }

    @Override
    public void onClicked(InlineAd adInstance) {

        if (listener != null && listener.get() != null) {
            listener.get().onClickAd("");
            Logging.log("Millennial SDK - onClicked");
        } else {
            Logging.log("InternalMillenialBannerListener - onClicked --- No listener found");
        }
    }

    @Override
    public void onCollapsed(InlineAd adInstance) {

        if (listener != null && listener.get() != null) {
            listener.get().onClose();
            Logging.log("InternalMillenialBannerListener - onCollapsed");
        } else {
            Logging.log("InternalMillenialBannerListener - onCollapsed --- No listener found");
        }
    }

    @Override
    public void onExpanded(InlineAd adInstance) {

        if (listener != null && listener.get() != null) {
            listener.get().onExpand();
            Logging.log("InternalMillenialBannerListener - onExpanded");
        } else {
            Logging.log("InternalMillenialBannerListener - onExpanded --- No listener found");
        }

        // Independent of the listener check above: the expand pixel is fired whenever the ad and
        // context are still reachable.
        if (this.ad != null && this.ad.get() != null && context != null && context.get() != null) {
            ad.get().firePixelOfCustomAdEvents("expand", context.get(), null);
        }
    }

    @Override
    public void onRequestFailed(InlineAd adInstance, InlineAd.InlineErrorStatus errorStatus) {
        if (listener != null && listener.get() != null) {
            Logging.log("InternalMillenialBannerListener - onRequestFailed "
                    + errorStatus.getDescription());
            // Millennial code 2 becomes AdMarvel code 301, code 5 becomes 308, and every other
            // code becomes 205; the Millennial description only goes to the log.
            switch (errorStatus.getErrorCode()) {
            case 2:
                listener.get().onFailedToReceiveAd(301,
                        AdMarvelUtils.getErrorReason(301));
                break;
            case 5:
                listener.get().onFailedToReceiveAd(308,
                        AdMarvelUtils.getErrorReason(308));
                break;
            default:
                listener.get().onFailedToReceiveAd(205,
                        AdMarvelUtils.getErrorReason(205));
            }
        } else {
            Logging.log("InternalMillenialBannerListener - onRequestFailed --- No listener found");
        }
    }

    @Override
    public void onRequestSucceeded(InlineAd adInstance) {
        if (listener != null && listener.get() != null) {
            listener.get().onReceiveAd();
            Logging.log("InternalMillenialBannerListener - onRequestSucceeded");
        } else {
            Logging.log("InternalMillenialBannerListener - onRequestSucceeded --- No listener found");
        }
    }

    /**
     * Nothing is forwarded while a resize is starting; only the finished resize in onResized
     * reaches the listener.
     */
    @Override
    public void onResize(InlineAd adInstance, int width, int height) {
    }

    @Override
    public void onResized(InlineAd adInstance, int width, int height, boolean toOriginalSize) {
        if (listener != null && listener.get() != null) {
            // Every completed resize, including one back to the original size, is reported as an
            // expand and fires the expand pixel.
            listener.get().onExpand();
            Logging.log("InternalMillenialBannerListener - onResized");
        } else {
            Logging.log("InternalMillenialBannerListener - onResized --- No listener found");
        }

        if (this.ad != null && this.ad.get() != null && context != null && context.get() != null) {
            ad.get().firePixelOfCustomAdEvents("expand", context.get(), null);
        }
    }

}
