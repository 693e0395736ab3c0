/*
 * Receipt and failure name the network and pub id along with the ad, while the later display,
 * click and close callbacks carry no ad at all.
 */
package com.admarvel.android.ads.internal.interfaces;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelUtils;

/**
 * Told by an adapter what became of its interstitial.
 */
public interface AdMarvelInterstitialAdapterListener {

    public void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, String pubId, AdMarvelAd ad);

    public void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, String pubId, int errorCode,
            String errorReason, AdMarvelAd ad);

    public void onCloseInterstitialAd();

    public void onClickInterstitialAd(String url);

    public void onInterstitialDisplayed();
}
