/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.c;
import com.google.android.gms.ads.formats.f;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Native ad loader. Each load delivers one ad; an app's loads of one ad unit get an app-install ad
 * and a content ad in turn, the app-install ad first.
 */
public class b_2 {
    private static final Map<Context, Map<String, Integer>> served = new WeakHashMap<>();
    private final a builder;

    b_2(a builder) {
        this.builder = builder;
    }

    public void a(c_2 request) {
        final Integer error = h.loadError;
        h.answer(() -> {
            if (error != null) {
                builder.listener.a(error);
                return;
            }
            Map<String, Integer> counts = served.computeIfAbsent(builder.context, app -> new HashMap<>());
            if (counts.merge(builder.adUnitId, 1, Integer::sum) % 2 == 1) {
                builder.appInstallListener.a(new NativeAppInstallAd(builder.context));
            } else {
                builder.contentListener.a(new NativeContentAd(builder.context));
            }
        });
    }

    public static class a {
        final Context context;
        final String adUnitId;
        f.a appInstallListener;
        com.google.android.gms.ads.formats.g.a contentListener;
        a_2 listener;
        c options;

        public a(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public a a(f.a listener) {
            appInstallListener = listener;
            return this;
        }

        public a a(com.google.android.gms.ads.formats.g.a listener) {
            contentListener = listener;
            return this;
        }

        public a a(a_2 listener) {
            this.listener = listener;
            return this;
        }

        public a a(c options) {
            this.options = options;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
