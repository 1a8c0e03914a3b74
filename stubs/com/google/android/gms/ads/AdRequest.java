/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

/** An ad request; the stand-in needs nothing in it. */
public class AdRequest {
    public static class Builder {
        /** Names a test device; every device is one here. */
        public Builder addTestDevice(String testDeviceId) {
            // The id is dropped, unlike the real builder.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
