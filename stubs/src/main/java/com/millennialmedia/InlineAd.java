/* Stand-in for the Millennial Media SDK (com.millennialmedia): fetches nothing and serves no real ad. */
package com.millennialmedia;

public class InlineAd {

    public interface InlineListener {

        void onRequestSucceeded(InlineAd inlineAd);

        void onRequestFailed(InlineAd inlineAd, InlineErrorStatus errorStatus);

        void onClicked(InlineAd inlineAd);

        void onResize(InlineAd inlineAd, int width, int height);

        void onResized(InlineAd inlineAd, int width, int height, boolean toOriginalSize);

        void onExpanded(InlineAd inlineAd);

        void onCollapsed(InlineAd inlineAd);

        void onAdLeftApplication(InlineAd inlineAd);
    }

    public static class InlineErrorStatus extends ErrorStatus {

        public InlineErrorStatus(int errorCode, String description) {
            super(errorCode, description);
        }
    }
}
