package com.admarvel.android.ads;

import com.admarvel.android.ads.AdMarvelUtils.SDKAdNetwork;
import com.admarvel.android.ads.internal.interfaces.AdMarvelInterstitialAdapterListener;
import com.admarvel.android.ads.nativeads.AdMarvelNativeAd;

import java.util.ArrayList;
import java.util.List;

/** The host SDK's listeners, recording what the adapters tell them. */
@SuppressWarnings("deprecation")
public class Host implements AdMarvelAdapterListener, AdMarvelInterstitialAdapterListener, AdMarvelInitializeListener,
        com.admarvel.android.ads.internal.mediation.AdMarvelAdapterListener {

    public final List<String> events = new ArrayList<String>();

    protected void record(String event) {
        events.add(event);
    }

    public void onReceiveAd(AdMarvelAd ad) {
        record("received " + ad.getPubId());
    }

    public void onFailedToReceiveAd(int errorCode, String errorReason, AdMarvelAd ad) {
        record("failed " + errorCode + " " + errorReason);
    }

    public void onReceiveInterstitialAd(SDKAdNetwork network, String pubId, AdMarvelAd ad) {
        record("interstitial " + network + " " + pubId);
    }

    public void onFailedToReceiveInterstitialAd(SDKAdNetwork network, String pubId, int errorCode, String errorReason,
            AdMarvelAd ad) {
        record("interstitial failed " + network + " " + pubId + " " + errorCode + " " + errorReason);
    }

    public void onCloseInterstitialAd() {
        record("closed");
    }

    public void onClickInterstitialAd(String url) {
        record("clicked '" + url + "'");
    }

    public void onInterstitialDisplayed() {
        record("displayed");
    }

    public void onInitialized(SDKAdNetwork network) {
        record("initialized " + network);
    }

    public void onReceiveAd() {
        record("received");
    }

    public void onFailedToReceiveAd(int errorCode, String errorReason) {
        record("failed " + errorCode + " " + errorReason);
    }

    public void onClickAd(String url) {
        record("clicked '" + url + "'");
    }

    public void onClose() {
        record("closed");
    }

    public void onExpand() {
        record("expanded");
    }

    public void onReceiveNativeAd(AdMarvelNativeAd nativeAd) {
        record("native " + nativeAd.getDisplayName());
    }
}
