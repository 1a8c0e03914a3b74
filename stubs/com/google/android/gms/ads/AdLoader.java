/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.f;

public class AdLoader extends b_2 {
    AdLoader(Builder builder) {
        super(builder);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public static class Builder extends b_2.a {
        public Builder(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            a((f.a) ad -> listener.onAppInstallAdLoaded((NativeAppInstallAd) ad));
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            a((com.google.android.gms.ads.formats.g.a) ad -> listener.onContentAdLoaded((NativeContentAd) ad));
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            a(listener);
            return this;
        }

        @Override
        public AdLoader a() {
            return new AdLoader(this);
        }
    }
}
