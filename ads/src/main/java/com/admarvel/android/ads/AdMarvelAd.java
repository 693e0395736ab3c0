/*
 * Holds one mediated ad's state as plain fields. An adapter's loadAd fills them from the XML, and
 * the adapter overwrites them with an error type, code and reason when a request cannot proceed.
 * Custom-event pixels are stored by event name and fired later on demand, each firing running on a
 * new background thread.
 */
package com.admarvel.android.ads;

import android.content.Context;

import com.admarvel.android.ads.internal.util.Logging;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad being mediated: what the ad XML set for it, the error an adapter reports on it, and the
 * tracking pixels the host registered for its custom events.
 */
public class AdMarvelAd {

    /**
     * This is the only type; an ad whose type is still null has no recorded error.
     */
    public enum AdType {
        ERROR
    }

    private String pubId;
    private AdType adType;
    /**
     * Zero until an adapter sets it; read together with adType ERROR.
     */
    private int errorCode;
    private String errorReason;
    private String[] admobTestDeviceId;
    private String creativeType;
    private boolean test;
    /**
     * Maps an event name to its pixel URLs; an event with no key here fires nothing.
     */
    private final Map<String, List<String>> customEventPixels = new HashMap<String, List<String>>();

    public String getPubId() {
        return pubId;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public String[] getAdmobTestDeviceId() {
        return admobTestDeviceId;
    }

    public void setAdmobTestDeviceId(String[] admobTestDeviceId) {
        this.admobTestDeviceId = admobTestDeviceId;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    /**
     * Registers the tracking-pixel URLs to request when the given custom event ("open",
     * "expand", ...) happens, replacing any given before.
     */
    public void setPixelsOfCustomAdEvent(String event, String... urls) {
        // Arrays.asList wraps the varargs array, so the list keeps the URLs in the order given.
        customEventPixels.put(event, Arrays.asList(urls));
    }

    /**
     * Sends an HTTP GET to each pixel URL of the event, off the calling thread. An event with no
     * URL sends nothing; a failed request is logged. The third argument is not used here.
     */
    public void firePixelOfCustomAdEvents(String event, Context context, Object extra) {
        // The list is read on the calling thread. A later setPixelsOfCustomAdEvent for the same
        // event replaces the map entry but not this captured list.
        final List<String> urls = customEventPixels.get(event);
        if (urls == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // URLs are requested one after another, in list order, on this single thread.
                for (String url : urls) {
                    try {
                        // getResponseCode is what sends the request; HttpURLConnection defaults to
                        // GET.
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        Logging.log("pixel " + url + " - " + connection.getResponseCode());
                        connection.disconnect();
                    } catch (Exception e) {
                        Logging.log("pixel " + url + " failed - " + e);
                    }
                }
            }
        }).start();
    }
}
