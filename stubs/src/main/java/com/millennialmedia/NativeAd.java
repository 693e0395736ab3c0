/* Stand-in for the Millennial Media SDK (com.millennialmedia): fetches nothing and serves no real ad. */
package com.millennialmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** A native ad whose content its caller gives; ready once it has some. */
public class NativeAd {

    public enum ComponentName {
        TITLE, BODY, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION, DISCLAIMER, RATING
    }

    public interface NativeListener {

        void onLoaded(NativeAd nativeAd);

        void onLoadFailed(NativeAd nativeAd, NativeErrorStatus errorStatus);

        void onClicked(NativeAd nativeAd, ComponentName componentName, int componentIndex);

        void onAdLeftApplication(NativeAd nativeAd);

        void onExpired(NativeAd nativeAd);
    }

    public static class NativeErrorStatus extends ErrorStatus {

        public NativeErrorStatus(int errorCode, String description) {
            super(errorCode, description);
        }
    }

    private final Context context;
    private boolean ready;
    private TextView title;
    private TextView body;
    private TextView disclaimer;
    private TextView rating;
    private ImageView mainImage;
    private ImageView iconImage;
    private Button callToActionButton;
    private String callToActionUrl;

    public NativeAd(Context context) {
        this.context = context;
    }

    public void setTitle(String text) {
        title = text(new TextView(context), text);
    }

    public void setBody(String text) {
        body = text(new TextView(context), text);
    }

    public void setDisclaimer(String text) {
        disclaimer = text(new TextView(context), text);
    }

    public void setRating(String text) {
        rating = text(new TextView(context), text);
    }

    public void setMainImage(Bitmap bitmap) {
        mainImage = image(bitmap);
    }

    public void setIconImage(Bitmap bitmap) {
        iconImage = image(bitmap);
    }

    public void setCallToAction(String text, String url) {
        callToActionButton = text(new Button(context), text);
        callToActionUrl = url;
    }

    private <T extends TextView> T text(T view, String text) {
        view.setText(text);
        ready = true;
        return view;
    }

    private ImageView image(Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(bitmap);
        ready = true;
        return view;
    }

    public boolean isReady() {
        return ready;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getBody() {
        return body;
    }

    public TextView getDisclaimer() {
        return disclaimer;
    }

    public TextView getRating() {
        return rating;
    }

    public ImageView getMainImage() {
        return mainImage;
    }

    public ImageView getIconImage() {
        return iconImage;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }

    public String getCallToActionUrl() {
        return callToActionUrl;
    }
}
