/* Stand-in for the AdMob SDK 4.3.1 (com.google.ads): fetches nothing and serves no real ad. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {

    private final AdSize adSize;
    private final String publisherId;
    private AdListener adListener;
    private AdRequest adRequest;

    public AdView(Activity activity, AdSize adSize, String publisherId) {
        super(activity);
        this.adSize = adSize;
        this.publisherId = publisherId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
        AdRequest.answer(this, publisherId, adListener);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
