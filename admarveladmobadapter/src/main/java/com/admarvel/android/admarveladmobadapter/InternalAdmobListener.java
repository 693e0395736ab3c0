/*
 * Forwards AdMob banner results to the AdMarvel adapter listener together with the AdMarvelAd it
 * was built with. Only a received ad and a failed load are reported; dismissal, leaving the app
 * and presenting the screen are ignored, and every callback does nothing when the listener is
 * null.
 */
package com.admarvel.android.admarveladmobadapter;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelAdapterListener;
import com.admarvel.android.ads.AdMarvelUtils;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

class InternalAdmobListener implements AdListener {

    private AdMarvelAdapterListener adMarvelAdapterListener;
    private AdMarvelAd adMarvelAd;

    public InternalAdmobListener(AdMarvelAdapterListener adMarvelAdapterListener, AdMarvelAd adMarvelAd) {
        this.adMarvelAdapterListener = adMarvelAdapterListener;
        this.adMarvelAd = adMarvelAd;
    }

    @Override
    public void onDismissScreen(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        if (adMarvelAdapterListener != null) {
            // Any AdMob error code becomes 205, paired with the reason text for 205.
            adMarvelAdapterListener.onFailedToReceiveAd(205, AdMarvelUtils.getErrorReason(205), adMarvelAd);
        }

    }

    @Override
    public void onLeaveApplication(Ad ad) {
    }

    @Override
    public void onPresentScreen(Ad ad) {


    }

    @Override
    public void onReceiveAd(Ad ad) {
        if (adMarvelAdapterListener != null) {
            adMarvelAdapterListener.onReceiveAd(adMarvelAd);
        }
    }
}
