/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

public class VideoOptions {
    private final boolean startMuted;

    VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        /**
         * Starts false, while the real builder defaults to muted.
         */
        private boolean startMuted;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
