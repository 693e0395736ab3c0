/*
 * Holds a native ad's call to action: the title shown to the user and the URL it leads to.
 */
package com.admarvel.android.ads.nativeads;

public class AdMarvelNativeCta {

    private String title;
    private String clickUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
