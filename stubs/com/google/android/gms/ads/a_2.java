/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

/** Ad listener: a(errorCode) when a load failed, b() when loaded, c() when the ad was closed. */
public class a_2 {
    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }
}
