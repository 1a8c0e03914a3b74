/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.ads.VideoController;

public class NativeAppInstallAd extends f {
    public NativeAppInstallAd(Context context) {
        super("Sample App", "A placeholder app-install ad.", "Install",
                new NativeAd.Image(context, Color.rgb(67, 160, 71)), new VideoController());
    }

    @Override
    public NativeAd.Image e() {
        return (NativeAd.Image) super.e();
    }

    @Override
    public VideoController j() {
        return (VideoController) super.j();
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
