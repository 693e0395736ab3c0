/* Stand-in for the AdMob SDK 4.3.1 (com.google.ads): fetches nothing and serves no real ad. */
package com.google.ads;

public interface Ad {
}
