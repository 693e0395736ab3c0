/*
 * Holds the adapter version string reported by getAdapterVersion and getAdnetworkSDKVersionInfo.
 */
package com.admarvel.android.admarvelrhythmadapter;

class Version {
    static String ADAPTER_VERSION = "2.3.2";
}
