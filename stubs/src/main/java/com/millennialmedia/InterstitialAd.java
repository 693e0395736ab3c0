/* Stand-in for the Millennial Media SDK (com.millennialmedia): fetches nothing and serves no real ad. */
package com.millennialmedia;

public class InterstitialAd {

    public interface InterstitialListener {

        void onLoaded(InterstitialAd interstitialAd);

        void onLoadFailed(InterstitialAd interstitialAd, InterstitialErrorStatus errorStatus);

        void onShown(InterstitialAd interstitialAd);

        void onShowFailed(InterstitialAd interstitialAd, InterstitialErrorStatus errorStatus);

        void onClosed(InterstitialAd interstitialAd);

        void onClicked(InterstitialAd interstitialAd);

        void onAdLeftApplication(InterstitialAd interstitialAd);

        void onExpired(InterstitialAd interstitialAd);
    }

    public static class InterstitialErrorStatus extends ErrorStatus {

        public InterstitialErrorStatus(int errorCode, String description) {
            super(errorCode, description);
        }
    }
}
