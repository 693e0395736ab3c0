/*
 * Writes each message to the Android log at debug level under the tag admarvel.
 */
package com.admarvel.android.ads.internal.util;

import android.util.Log;

public class Logging {

    public static void log(String message) {
        Log.d("admarvel", message);
    }
}
