/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds extends h {
    public static void initialize(Context context, String appId) {
        a(context, appId);
    }
}
