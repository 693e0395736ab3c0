/* Stand-in for the Rhythm NewMedia SDK (com.rhythmnewmedia.sdk): fetches nothing and serves no real ad. */
package com.rhythmnewmedia.sdk;

public enum NoAdReason {
    noAppId
}
