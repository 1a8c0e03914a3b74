/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** A native ad: headline b(), body d() and call to action f(). */
public abstract class b {
    private final CharSequence headline;
    private final CharSequence body;
    private final CharSequence callToAction;

    b(CharSequence headline, CharSequence body, CharSequence callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public final CharSequence b() {
        return headline;
    }

    public final CharSequence d() {
        return body;
    }

    public final CharSequence f() {
        return callToAction;
    }

    /** An ad's image. */
    public static class b_2 {
        private final Drawable drawable;

        b_2(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }
}
