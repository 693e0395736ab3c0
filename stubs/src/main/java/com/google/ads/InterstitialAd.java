/* Stand-in for the AdMob SDK 4.3.1 (com.google.ads): fetches nothing and serves no real ad. */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {

    private final String publisherId;
    private AdListener adListener;
    private boolean ready;

    public InterstitialAd(Activity activity, String publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        ready = AdRequest.answer(this, publisherId, adListener);
    }

    public boolean isReady() {
        return ready;
    }

    /** Presents the ad and, with nobody to look at it, dismisses it at once. */
    public void show() {
        adListener.onPresentScreen(this);
        adListener.onDismissScreen(this);
    }
}
