/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;

import java.util.Collections;
import java.util.List;

/** Content ad: its images, and a logo, which may be null; the stand-in has none. */
public class NativeContentAd extends NativeAd {
    private final List<NativeAd.Image> images;

    public NativeContentAd(Context context) {
        super("Sample Content", "A placeholder content ad.", "Open");
        // Always one image, in an unmodifiable list; real ads may carry several or none.
        images = Collections.singletonList(new NativeAd.Image(context, Color.rgb(30, 136, 229)));
    }

    public NativeAd.Image getLogo() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
