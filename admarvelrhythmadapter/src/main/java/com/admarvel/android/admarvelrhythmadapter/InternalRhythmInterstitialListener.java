/*
 * Bridges the Rhythm SDK's interstitial callbacks to AdMarvel. Receipt and failure are passed on
 * with the network fixed as RHYTHM and the pub id read from the held ad at call time. The
 * readiness callback and the pre-request callback are dropped. Both references are set once in the
 * constructor and never changed.
 */
package com.admarvel.android.admarvelrhythmadapter;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.internal.interfaces.AdMarvelInterstitialAdapterListener;
import com.rhythmnewmedia.sdk.NoAdReason;
import com.rhythmnewmedia.sdk.display.AdEventListener;
import com.rhythmnewmedia.sdk.display.InterstitialAdView;

/**
 * Forwards Rhythm interstitial events to the AdMarvel interstitial listener, tagged with the
 * RHYTHM network and the ad's pub id. A null listener makes every event a no-op.
 */
public class InternalRhythmInterstitialListener implements AdEventListener<InterstitialAdView> {

    private AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener;
    private AdMarvelAd adMarvelAd;

    public InternalRhythmInterstitialListener(AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener, AdMarvelAd adMarvelAd) {
        this.adMarvelInterstitialAdapterListener = adMarvelInterstitialAdapterListener;
        this.adMarvelAd = adMarvelAd;
    }

    /**
     * No event is forwarded when the ad becomes ready; only receipt reports success.
     */
    public void onAdReady(InterstitialAdView interstitialAdView) {
    }

    public void onAdReceived(InterstitialAdView interstitialAdView) {
        if (adMarvelInterstitialAdapterListener != null) {
            adMarvelInterstitialAdapterListener.onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.RHYTHM, adMarvelAd.getPubId(), adMarvelAd);
        }
    }

    /**
     * Every failure is reported as code 205, whatever NoAdReason the SDK gives.
     */
    public void onNoAdReceived(InterstitialAdView interstitialAdView, NoAdReason reason) {
        if (adMarvelInterstitialAdapterListener != null) {
            // A missing pub id is passed through as null; the adapter test expects "null" in the
            // failure event for an ad that had none.
            adMarvelInterstitialAdapterListener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.RHYTHM, adMarvelAd.getPubId(), 205,
                    AdMarvelUtils.getErrorReason(205), adMarvelAd);
        }
    }

    /**
     * Nothing is forwarded before a request.
     */
    public void onWillRequestAd(InterstitialAdView interstitialAdView) {
    }

}
