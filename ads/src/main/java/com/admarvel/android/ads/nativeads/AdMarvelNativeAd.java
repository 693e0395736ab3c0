/*
 * Extends AdMarvelAd with the parts of a native ad. The parts start as null and are filled in one
 * call by the adapter, through a map keyed by part name. The context given at construction is kept
 * for the ad's lifetime.
 */
package com.admarvel.android.ads.nativeads;

import android.content.Context;

import com.admarvel.android.ads.AdMarvelAd;

import java.util.Arrays;
import java.util.Map;

/**
 * A native ad: its parts, filled by an adapter from the network's ad, for an app to show.
 */
public class AdMarvelNativeAd extends AdMarvelAd {

    private final Context mContext;
    private String displayName;
    private String fullMessage;
    private AdMarvelNativeImage[] campaignImage;
    private AdMarvelNativeImage icon;
    private AdMarvelNativeCta cta;
    private Map<String, AdMarvelNativeMetadata> metadatas;

    public AdMarvelNativeAd(Context context) {
        this.mContext = context;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Takes each part that the adapter put under its key; a part left out stays as it was.
     */
    @SuppressWarnings("unchecked")
    public void updateNativeAdFromAdapter(Map<String, Object> adContent) {
        // The check uses containsKey rather than a null test, so a key mapped to null clears its
        // part.
        if (adContent.containsKey("displayName")) {
            displayName = (String) adContent.get("displayName");
        }
        if (adContent.containsKey("fullMessage")) {
            fullMessage = (String) adContent.get("fullMessage");
        }
        if (adContent.containsKey("campaignImage")) {
            // The images arrive as an Object[]. Copying them into a new AdMarvelNativeImage[]
            // gives the typed array the getter returns, and an element of another type throws
            // ArrayStoreException.
            Object[] images = (Object[]) adContent.get("campaignImage");
            campaignImage = Arrays.copyOf(images, images.length, AdMarvelNativeImage[].class);
        }
        if (adContent.containsKey("icon")) {
            icon = (AdMarvelNativeImage) adContent.get("icon");
        }
        if (adContent.containsKey("cta")) {
            cta = (AdMarvelNativeCta) adContent.get("cta");
        }
        if (adContent.containsKey("metadatas")) {
            // The map is stored as given, not copied.
            metadatas = (Map<String, AdMarvelNativeMetadata>) adContent.get("metadatas");
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFullMessage() {
        return fullMessage;
    }

    public AdMarvelNativeImage[] getCampaignImage() {
        return campaignImage;
    }

    public AdMarvelNativeImage getIcon() {
        return icon;
    }

    public AdMarvelNativeCta getCta() {
        return cta;
    }

    public Map<String, AdMarvelNativeMetadata> getMetadatas() {
        return metadatas;
    }
}
