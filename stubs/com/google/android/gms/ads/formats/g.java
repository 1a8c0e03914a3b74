/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

/** Content ad: a logo e(), which may be null, and images c(). */
public abstract class g extends b {
    private final b_2 logo;
    private final List<? extends b_2> images;

    g(CharSequence headline, CharSequence body, CharSequence callToAction, b_2 logo, List<? extends b_2> images) {
        super(headline, body, callToAction);
        this.logo = logo;
        this.images = images;
    }

    public b_2 e() {
        return logo;
    }

    /** Raw, so that NativeContentAd can give the same list as List<NativeAd.Image>. */
    @SuppressWarnings("rawtypes")
    public List c() {
        return images;
    }

    public interface a {
        void a(g contentAd);
    }
}
