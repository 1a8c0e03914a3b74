/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.i;

/** App-install ad: an icon e() and a video controller j(). */
public abstract class f extends b {
    private final b_2 icon;
    private final i videoController;

    f(CharSequence headline, CharSequence body, CharSequence callToAction, b_2 icon, i videoController) {
        super(headline, body, callToAction);
        this.icon = icon;
        this.videoController = videoController;
    }

    public b_2 e() {
        return icon;
    }

    public i j() {
        return videoController;
    }

    public interface a {
        void a(f appInstallAd);
    }
}
