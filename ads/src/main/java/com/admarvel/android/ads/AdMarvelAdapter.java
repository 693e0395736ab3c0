/*
 * Declares the contract every network adapter fulfils. loadAd fills an AdMarvelAd from the parsed
 * ad XML, and the request methods then take that ad with a listener to report through.
 * Interstitials are requested first and shown later with displayInterstitial. initialize, pause,
 * resume and uninitialize receive the publisher ids keyed by network.
 */
package com.admarvel.android.ads;

import android.app.Activity;
import android.view.View;

import com.admarvel.android.ads.internal.interfaces.AdMarvelInterstitialAdapterListener;

import java.util.Map;

/**
 * Base of the ad network adapters that the SDK creates and calls.
 */
public abstract class AdMarvelAdapter {

    /**
     * Returns the ad it was given; the adapters under test mark it ERROR with code 306 when the
     * pub id is missing.
     */
    protected abstract AdMarvelAd loadAd(AdMarvelAd ad, AdMarvelXMLReader xmlReader);

    /**
     * Returns the view that shows the banner; the outcome arrives later on the listener.
     */
    public abstract View requestNewAd(AdMarvelAdapterListener adMarvelAdapterListener, Activity activity, AdMarvelAd ad,
            Map<String, String> targettingParams, int backgroundColor, int textFontColor);

    protected abstract void requestIntersitialNewAd(AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener,
            Activity activity, AdMarvelAd ad, Map<String, String> targetParams, int backgroundColor, int textFontColor);

    public abstract String getAdapterVersion();

    protected abstract String getAdnetworkSDKVersionInfo();

    protected abstract void initialize(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds,
            AdMarvelInitializeListener adMarvelInitializeListener);

    protected abstract void uninitialize(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds);

    protected abstract void displayInterstitial(Activity activity, String publisherid);

    protected abstract void cleanupView(View adView);

    protected abstract void resume(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds);

    protected abstract void pause(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds);
}
