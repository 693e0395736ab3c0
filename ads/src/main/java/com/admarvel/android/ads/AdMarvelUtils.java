/*
 * Names the mediated ad networks, which tag events and key publisher ids, and maps the adapters'
 * error codes to readable reasons.
 */
package com.admarvel.android.ads;

public class AdMarvelUtils {

    public enum SDKAdNetwork {
        ADMOB, MILLENNIAL, RHYTHM
    }

    /**
     * A short reason for each error code the adapters report; null for any other code.
     */
    public static String getErrorReason(int errorCode) {
        switch (errorCode) {
        case 205:
            return "No ad from the ad network";
        case 301:
            return "No network connection";
        case 306:
            return "Missing SDK publisher id";
        case 308:
            return "Ad not available";
        default:
            return null;
        }
    }
}
