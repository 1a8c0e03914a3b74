/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's entry point: there is nothing to initialise. Loads answer later on the main looper, as
 * a network answer would.
 */
public class MobileAds {
    static Integer loadError;

    /**
     * Does nothing; the real call starts the SDK with this app id.
     */
    public static void initialize(Context context, String appId) {
    }

    /** For tests only: every load after this call fails with errorCode; null lets loads succeed again. */
    public static void failLoadsWith(Integer errorCode) {
        loadError = errorCode;
    }

    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
