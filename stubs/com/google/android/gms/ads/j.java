/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

/** Video options. */
public class j {
    private final boolean startMuted;

    j(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class a {
        private boolean startMuted;

        public a a(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public j a() {
            return new j(startMuted);
        }
    }
}
