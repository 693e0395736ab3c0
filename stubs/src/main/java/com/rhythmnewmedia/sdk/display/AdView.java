/* Stand-in for the Rhythm NewMedia SDK (com.rhythmnewmedia.sdk): fetches nothing and serves no real ad. */
package com.rhythmnewmedia.sdk.display;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rhythmnewmedia.sdk.AdParameters;
import com.rhythmnewmedia.sdk.NoAdReason;

public class AdView extends View {

    private AdEventListener<AdView> adEventListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdEventListener(AdEventListener<AdView> adEventListener) {
        this.adEventListener = adEventListener;
    }

    public void requestNewAd() {
        answer(this, adEventListener);
    }

    /** Answers a request at once: an ad when AdParameters has an app id, else none. */
    static <T> void answer(T view, AdEventListener<T> listener) {
        listener.onWillRequestAd(view);
        String appId = AdParameters.getAppId();
        if (appId != null && appId.length() > 0) {
            listener.onAdReceived(view);
        } else {
            listener.onNoAdReceived(view, NoAdReason.noAppId);
        }
    }

    public void close() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
