/*
 * Shares its simple name with the banner listener in the ads package. Its callbacks carry no ad,
 * and it adds click, close, expand and native receipt.
 */
package com.admarvel.android.ads.internal.mediation;

import com.admarvel.android.ads.nativeads.AdMarvelNativeAd;

/**
 * Told by a mediated network's listeners what became of a banner or native ad.
 */
public interface AdMarvelAdapterListener {

    public void onReceiveAd();

    public void onFailedToReceiveAd(int errorCode, String errorReason);

    public void onClickAd(String url);

    public void onClose();

    public void onExpand();

    public void onReceiveNativeAd(AdMarvelNativeAd nativeAd);
}
