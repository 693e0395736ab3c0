/*
 * Holds the version string that the AdMob adapter reports.
 */
package com.admarvel.android.admarveladmobadapter;

class Version {
	
    static String ADAPTER_VERSION = "2.3.2";

}
