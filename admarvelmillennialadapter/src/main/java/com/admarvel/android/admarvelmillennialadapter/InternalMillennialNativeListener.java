/*
 * Turns a loaded Millennial native ad into the content map of an AdMarvel native ad and reports
 * the outcome to an AdMarvel adapter listener. onLoaded calls updateNativeAd, which copies title,
 * body, main image, icon, call to action, disclaimer and rating into a map keyed by AdMarvel field
 * names and hands it to updateNativeAdFromAdapter; a true result leads to onReceiveNativeAd, false
 * to failure code 205. Leaving the application counts as the click and fires an "open" pixel,
 * while onClicked only logs. Unlike the weakly held references in the inline and interstitial
 * listeners, listener and ad are held strongly here.
 */
package com.admarvel.android.admarvelmillennialadapter;

import android.graphics.drawable.BitmapDrawable;

import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.internal.mediation.AdMarvelAdapterListener;
import com.admarvel.android.ads.internal.util.Logging;
import com.admarvel.android.ads.nativeads.AdMarvelNativeAd;
import com.admarvel.android.ads.nativeads.AdMarvelNativeCta;
import com.admarvel.android.ads.nativeads.AdMarvelNativeImage;
import com.admarvel.android.ads.nativeads.AdMarvelNativeMetadata;
import com.millennialmedia.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class InternalMillennialNativeListener implements com.millennialmedia.NativeAd.NativeListener {

    /**
     * Strong reference kept for the life of this listener; it may be null, and every callback
     * checks before using it.
     */
    final AdMarvelAdapterListener listener;

    final AdMarvelNativeAd nativeAd;

    public InternalMillennialNativeListener(AdMarvelAdapterListener listener,
            AdMarvelNativeAd nativeAd) {
        this.listener = listener;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLeftApplication(NativeAd nativeAdInstance) {
        Logging.log("Millennial SDK Adapter - onAdLeftApplication  ");

        if (listener != null) {
            listener.onClickAd("");
            Logging.log("Millennial SDK : onAdLeftApplication");
        } else {
            Logging.log("Millennial SDK : onAdLeftApplication .. No listener Found");
        }

        if (nativeAd != null) {
            // The pixel uses the context stored on the AdMarvel native ad itself, since this class
            // keeps no context of its own.
            nativeAd.firePixelOfCustomAdEvents("open", nativeAd.getmContext(), null);
        }
    }

    @Override
    public void onClicked(NativeAd nativeAdInstance,
            com.millennialmedia.NativeAd.ComponentName componentName, int componentIndex) {
        // Only logged; the click reaches the listener through onAdLeftApplication instead.
        Logging.log("Millennial SDK : onClicked");
    }

    @Override
    public void onExpired(NativeAd nativeAdInstance) {
        Logging.log("Millennial SDK Adapter - onExpired  ");
    }

    @Override
    public void onLoadFailed(NativeAd nativeAdInstance,
            com.millennialmedia.NativeAd.NativeErrorStatus errorStatus) {
        if (listener != null) {
            // Every native load failure is reported as code 205, whatever the Millennial status;
            // its description is only logged.
            listener.onFailedToReceiveAd(205, AdMarvelUtils
                    .getErrorReason(205));
            Logging.log("Millennial SDK Adapter - onLoadFailed - " + errorStatus.getDescription());
        } else {
            Logging.log("Millennial SDK Adapter - onLoadFailed...no listener found  "
                    + errorStatus.getDescription());
        }
    }

    @Override
    public void onLoaded(NativeAd nativeAdInstance) {

        // The ad is filled even when no listener exists, because updateNativeAd runs before the
        // listener is checked.
        boolean isAdUpdated = updateNativeAd(nativeAdInstance);

        // With a listener, a filled ad is delivered and a failed fill becomes error 205; without
        // one, only a log line is written in either case.
        if (isAdUpdated && listener != null) {
            Logging.log("Millennial SDK Adapter - onLoaded  ");
            listener.onReceiveNativeAd(nativeAd);
        } else if (!isAdUpdated && listener != null) {
            Logging.log("Millennial SDK Adapter - onLoaded - ad loading failed ");
            listener.onFailedToReceiveAd(205, AdMarvelUtils
                    .getErrorReason(205));
        } else {
            Logging.log("Millennial SDK Adapter - onLoaded ...no listener found ");
        }

    }

    /**
     * Fills the AdMarvel native ad from the loaded Millennial native ad.
     * 
     * @param nativeAdInstance the loaded Millennial native ad
     * @return false if the ad is not ready or filling failed, true otherwise
     */
    private boolean updateNativeAd(NativeAd nativeAdInstance) {

        // The outer try turns any exception while reading components, such as a ClassCastException
        // from the BitmapDrawable casts below, into a false result, which onLoaded reports as code
        // 205.
        try {

            // A Millennial ad that is not ready yields false, so onLoaded reports it as a failed
            // load.
            if (!nativeAdInstance.isReady()) {
                return false;
            }

            Map<String, Object> adContentMap = new HashMap<String, Object>();

            // With no AdMarvel native ad to fill, the method returns true with nothing copied, and
            // onLoaded treats that as success.
            if (nativeAd == null || nativeAdInstance == null) {
                return true;
            }

            Map<String, AdMarvelNativeMetadata> metadataMap = new HashMap<String, AdMarvelNativeMetadata>();
            boolean isMetadataAdded = false;

            if (nativeAdInstance.getTitle() != null) {
                // Title text is stored under displayName and body text under fullMessage, both
                // converted from CharSequence with toString.
                adContentMap.put("displayName", nativeAdInstance
                        .getTitle().getText().toString());
            }

            if (nativeAdInstance.getBody() != null) {
                adContentMap.put("fullMessage",
                        nativeAdInstance.getBody().getText().toString());
            }

            if (nativeAdInstance.getMainImage() != null) {
                AdMarvelNativeImage adMarvelNativeImage = new AdMarvelNativeImage();
                adMarvelNativeImage.setBitmap(((BitmapDrawable) nativeAdInstance.getMainImage()
                        .getDrawable()).getBitmap());
                // The main image goes in as a one-element array under campaignImage, while the
                // icon below is stored as a single image object under icon; the two keys hold
                // different shapes.
                adContentMap.put("campaignImage",
                        new Object[] { adMarvelNativeImage });
            }

            if (nativeAdInstance.getIconImage() != null) {
                AdMarvelNativeImage adMarvelNativeImage = new AdMarvelNativeImage();
                adMarvelNativeImage.setBitmap(((BitmapDrawable) nativeAdInstance.getIconImage()
                        .getDrawable()).getBitmap());
                adContentMap.put("icon", adMarvelNativeImage);
            }

            // A call to action is added only when both button and URL exist; its own try means a
            // failure here drops just the cta entry and filling continues.
            if (nativeAdInstance.getCallToActionButton() != null
                    && nativeAdInstance.getCallToActionUrl() != null) {
                try {
                    AdMarvelNativeCta adMarvelNativeCta = new AdMarvelNativeCta();
                    adMarvelNativeCta.setTitle(nativeAdInstance.getCallToActionButton().getText()
                            .toString());
                    adMarvelNativeCta.setClickUrl(nativeAdInstance.getCallToActionUrl());
                    adContentMap.put("cta", adMarvelNativeCta);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Disclaimer and rating each become a string-typed metadata entry, under
            // availabilityString and mmRating, in separate try blocks so one failure does not stop
            // the other.
            if (nativeAdInstance.getDisclaimer() != null) {
                try {
                    AdMarvelNativeMetadata adMarvelNativeMetadata = new AdMarvelNativeMetadata();
                    adMarvelNativeMetadata.setType("string");
                    adMarvelNativeMetadata.setValue(nativeAdInstance.getDisclaimer().getText()
                            .toString());
                    metadataMap.put("availabilityString",
                            adMarvelNativeMetadata);
                    isMetadataAdded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (nativeAdInstance.getRating() != null) {
                try {
                    AdMarvelNativeMetadata adMarvelNativeMetadata = new AdMarvelNativeMetadata();
                    adMarvelNativeMetadata.setType("string");
                    adMarvelNativeMetadata.setValue(nativeAdInstance.getRating().getText()
                            .toString());
                    metadataMap.put("mmRating",
                            adMarvelNativeMetadata);
                    isMetadataAdded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Add the metadata map only if some metadata was set
            if (isMetadataAdded) {
                adContentMap.put("metadatas", metadataMap);
            }

            // Exceptions thrown while the AdMarvel ad applies the map are also caught by the outer
            // try and give false.
            nativeAd.updateNativeAdFromAdapter(adContentMap);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

}
