/*
 * Forwards Rhythm banner events to the AdMarvel adapter listener for one AdMarvelAd. A received ad
 * becomes onReceiveAd and a missing ad becomes onFailedToReceiveAd; each call is skipped when the
 * listener is null.
 */
package com.admarvel.android.admarvelrhythmadapter;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelAdapterListener;
import com.admarvel.android.ads.AdMarvelUtils;
import com.rhythmnewmedia.sdk.NoAdReason;
import com.rhythmnewmedia.sdk.display.AdEventListener;
import com.rhythmnewmedia.sdk.display.AdView;

public class InternalRhythmListener implements AdEventListener<AdView> {
    
    private AdMarvelAdapterListener adMarvelAdapterListener;
    private AdMarvelAd adMarvelAd;
    
    public InternalRhythmListener(AdMarvelAdapterListener adMarvelAdapterListener, AdMarvelAd adMarvelAd) {
        this.adMarvelAdapterListener = adMarvelAdapterListener;
        this.adMarvelAd = adMarvelAd;
    }
 

    /**
     * Ready and will-request events are ignored; only onAdReceived signals success.
     */
    public void onAdReady(AdView adView) {
    }

    public void onAdReceived(AdView adView) {
        if (adMarvelAdapterListener != null) {
            adMarvelAdapterListener.onReceiveAd(adMarvelAd);
        }
    }

    public void onNoAdReceived(AdView adView, NoAdReason reason) {
        if (adMarvelAdapterListener != null) {
            // The Rhythm NoAdReason is dropped, so every no-ad case reports code 205 with
            // AdMarvel's text for it.
            adMarvelAdapterListener.onFailedToReceiveAd(205, AdMarvelUtils.getErrorReason(205), adMarvelAd);
        }
    }

    public void onWillRequestAd(AdView adView) {

    }

}
