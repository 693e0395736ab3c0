/* Stand-in for the Rhythm NewMedia SDK (com.rhythmnewmedia.sdk): fetches nothing and serves no real ad. */
package com.rhythmnewmedia.sdk.display;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAdView extends View {

    private final AdUnit adUnit;
    private String targeting;
    private AdEventListener<InterstitialAdView> adEventListener;

    public InterstitialAdView(Context context) {
        this(context, null);
    }

    public InterstitialAdView(Context context, AdUnit adUnit) {
        super(context);
        this.adUnit = adUnit;
    }

    public void setTargeting(String targeting) {
        this.targeting = targeting;
    }

    public void setAdEventListener(AdEventListener<InterstitialAdView> adEventListener) {
        this.adEventListener = adEventListener;
    }

    public void requestNewAd() {
        AdView.answer(this, adEventListener);
    }

    /** Puts the ad over the whole activity. */
    public void showAsTakeover() {
        ((Activity) getContext()).addContentView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public String getTargeting() {
        return targeting;
    }
}
