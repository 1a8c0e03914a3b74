/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Interstitial ad: a load reports loaded, and showing a loaded ad reports it closed. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** The ad unit id: the stand-in serves every unit alike. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final Integer error = MobileAds.loadError;
        MobileAds.answer(() -> {
            if (error != null) {
                listener.onAdFailedToLoad(error);
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Nothing is shown: onAdClosed comes at once, while a real ad closes when the user dismisses
     * it.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdClosed();
        }
    }
}
