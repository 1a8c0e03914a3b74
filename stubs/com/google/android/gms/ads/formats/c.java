/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.j;

/** Native ad options. */
public class c {
    private final j videoOptions;

    c(j videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class a {
        private j videoOptions;

        public a a(j videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public c a() {
            return new c(videoOptions);
        }
    }
}
