/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.ads.VideoController;

/** App-install ad: an icon and a video controller. */
public class NativeAppInstallAd extends NativeAd {
    private final NativeAd.Image icon;
    private final VideoController videoController = new VideoController();

    public NativeAppInstallAd(Context context) {
        // Every ad carries these fixed texts; real ones come from the loaded ad.
        super("Sample App", "A placeholder app-install ad.", "Install");
        icon = new NativeAd.Image(context, Color.rgb(67, 160, 71));
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
