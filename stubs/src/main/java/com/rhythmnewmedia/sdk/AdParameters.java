/* Stand-in for the Rhythm NewMedia SDK (com.rhythmnewmedia.sdk): fetches nothing and serves no real ad. */
package com.rhythmnewmedia.sdk;

/** The settings that apply to every ad request. */
public class AdParameters {

    public enum Gender {
        male, female
    }

    private static String appId;
    private static boolean testMode;
    private static Gender gender;

    public static String getVersion() {
        return "stand-in-1.0";
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        AdParameters.appId = appId;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean testMode) {
        AdParameters.testMode = testMode;
    }

    public static Gender getGender() {
        return gender;
    }

    public static void setGender(Gender gender) {
        AdParameters.gender = gender;
    }
}
