package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ak;

import java.util.Map;

@ak
public class f {
    private View a;
    protected View e_3;
    private com.google.android.gms.ads.VideoController f;
    /**
     * g is never assigned in this class, so h() returns false unless a subclass overrides it.
     */
    private boolean g;
    protected boolean b;
    protected boolean c;
    protected Bundle d = new Bundle();

    /**
     * Replaces the bundle outright, including with null; c() returns whatever was set last.
     */
    public final void a(Bundle d) {
        this.d = d;
    }

    @Deprecated
    public void a(View view) {
    }

    public void a(View view, Map<String, View> firstViews, Map<String, View> secondViews) {
    }

    public final void a(com.google.android.gms.ads.VideoController value) {
        this.f = value;
    }

    public final void a(boolean b) {
        this.b = b;
    }

    public final boolean a() {
        return this.b;
    }

    public void b(View view) {
    }

    public final void b(boolean b) {
        this.c = b;
    }

    public final boolean b() {
        return this.c;
    }

    public final Bundle c() {
        return this.d;
    }

    public void c(View view) {
    }

    /**
     * Overridable, unlike f(); subclasses can assign the protected e_3 directly.
     */
    public View d() {
        return this.e_3;
    }

    public void e() {
    }

    public final View f() {
        return this.a;
    }

    public final com.google.android.gms.ads.VideoController g() {
        return this.f;
    }

    public boolean h() {
        return this.g;
    }
}
