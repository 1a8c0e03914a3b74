/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

/** Video controller: it keeps the callbacks given to it. */
public class i {
    private a callbacks;

    public final void a(a callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class a {
        /** The video has ended. */
        public void d() {
        }
    }
}
