/* Stand-in for the Rhythm NewMedia SDK (com.rhythmnewmedia.sdk): fetches nothing and serves no real ad. */
package com.rhythmnewmedia.sdk.display;

public enum AdUnit {
    badge, banner, fullPageGlossy, interstitial, largeRectangle, leaderboard, mediumRectangle, wideSkyscraper
}
