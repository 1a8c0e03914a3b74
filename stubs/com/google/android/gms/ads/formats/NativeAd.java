/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public abstract class NativeAd {
    /** A placeholder image of one plain colour. */
    public static class Image extends b.b_2 {
        Image(Context context, int color) {
            super(new BitmapDrawable(context.getResources(),
                    Bitmap.createBitmap(new int[]{color}, 1, 1, Bitmap.Config.ARGB_8888)));
        }
    }
}
