/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** A native ad: its headline, body and call to action. */
public abstract class NativeAd {
    private final CharSequence headline;
    private final CharSequence body;
    private final CharSequence callToAction;

    NativeAd(CharSequence headline, CharSequence body, CharSequence callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public final CharSequence getHeadline() {
        return headline;
    }

    public final CharSequence getBody() {
        return body;
    }

    public final CharSequence getCallToAction() {
        return callToAction;
    }

    /** An ad's image: a placeholder of one plain colour. */
    public static class Image {
        private final Drawable drawable;

        Image(Context context, int color) {
            // A one-pixel bitmap that any view showing it scales up; real images come with the
            // loaded ad.
            drawable = new BitmapDrawable(context.getResources(),
                    Bitmap.createBitmap(new int[]{color}, 1, 1, Bitmap.Config.ARGB_8888));
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
