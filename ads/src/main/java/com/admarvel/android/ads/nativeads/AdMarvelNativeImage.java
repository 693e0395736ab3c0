/*
 * Holds one image of a native ad as its bitmap.
 */
package com.admarvel.android.ads.nativeads;

import android.graphics.Bitmap;

public class AdMarvelNativeImage {

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
