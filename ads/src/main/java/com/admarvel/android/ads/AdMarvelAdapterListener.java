/*
 * Carries a success callback and a failure callback with an error code and its reason, each
 * passing the AdMarvelAd of the request.
 */
package com.admarvel.android.ads;

/**
 * Told by an adapter how its banner request ended.
 */
public interface AdMarvelAdapterListener {

    public void onReceiveAd(AdMarvelAd ad);

    public void onFailedToReceiveAd(int errorCode, String errorReason, AdMarvelAd ad);
}
