/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends g {
    public NativeContentAd(Context context) {
        super("Sample Content", "A placeholder content ad.", "Open", null,
                Collections.singletonList(new NativeAd.Image(context, Color.rgb(30, 136, 229))));
    }

    @Override
    public NativeAd.Image e() {
        return (NativeAd.Image) super.e();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<NativeAd.Image> c() {
        return super.c();
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
