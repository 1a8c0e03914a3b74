/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

/** An ad request; the stand-in needs nothing in it. */
public class c_2 {
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
