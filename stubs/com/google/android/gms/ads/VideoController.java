/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

/** Video controller: it keeps the callbacks given to it. */
public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /**
     * Callbacks are kept but never called, so onVideoEnd never fires.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        /** The video has ended. */
        public void onVideoEnd() {
        }
    }
}
