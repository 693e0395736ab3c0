/* Stand-in for the Rhythm NewMedia SDK (com.rhythmnewmedia.sdk): fetches nothing and serves no real ad. */
package com.rhythmnewmedia.sdk.display;

import com.rhythmnewmedia.sdk.NoAdReason;

public interface AdEventListener<T> {

    void onWillRequestAd(T view);

    void onAdReceived(T view);

    void onNoAdReceived(T view, NoAdReason reason);

    void onAdReady(T view);
}
