/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Interstitial ad: a load reports loaded, and showing a loaded ad reports it closed. */
public class g {
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    /** The ad unit id: the stand-in serves every unit alike. */
    public final void a(String adUnitId) {
    }

    public final void a(a_2 listener) {
        this.listener = listener;
    }

    public final void a(c_2 request) {
        final Integer error = h.loadError;
        h.answer(() -> {
            if (error != null) {
                listener.a(error);
            } else {
                loaded = true;
                listener.b();
            }
        });
    }

    public final boolean a() {
        return loaded;
    }

    public final void b() {
        if (loaded) {
            loaded = false;
            listener.c();
        }
    }
}
