/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Native ad loader. Each load delivers one ad; an app's loads of one ad unit get an app-install ad
 * and a content ad in turn, the app-install ad first.
 */
public class AdLoader {
    private static final Map<Context, Map<String, Integer>> served = new WeakHashMap<>();
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The AdRequest is ignored in this stub, whereas the real loader sends it with the request;
     * the failure setting is read when loadAd is called.
     */
    public void loadAd(AdRequest request) {
        final Integer error = MobileAds.loadError;
        MobileAds.answer(() -> {
            if (error != null) {
                builder.listener.onAdFailedToLoad(error);
                return;
            }
            Map<String, Integer> counts = served.computeIfAbsent(builder.context, app -> new HashMap<>());
            if (counts.merge(builder.adUnitId, 1, Integer::sum) % 2 == 1) {
                builder.appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(builder.context));
            } else {
                builder.contentListener.onContentAdLoaded(new NativeContentAd(builder.context));
            }
        });
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        NativeContentAd.OnContentAdLoadedListener contentListener;
        AdListener listener;
        NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Kept but never read in this stub, unlike the real SDK, which applies the options.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
