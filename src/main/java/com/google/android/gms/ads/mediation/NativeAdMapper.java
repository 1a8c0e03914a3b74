/*
 * Stores values that callers set and later read back: the final setters keep the extras, the two
 * override flags and the video controller, and the getters return exactly what was stored. The
 * view hooks trackView, trackViews, untrackView, handleClick and recordImpression have empty
 * bodies, so they do nothing until a subclass overrides them.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.internal.ak;

import java.util.Map;

@ak
public class NativeAdMapper {
    /**
     * Private, never assigned in this class and read only through the final getMediaView, so that
     * getter returns null.
     */
    private View mediaView;
    protected View adChoicesContent;
    private VideoController videoController;
    /**
     * hasVideoContent is never assigned in this class, so hasVideoContent() returns false unless a
     * subclass overrides it.
     */
    private boolean hasVideoContent;
    /**
     * Both flags stay false until their setters run.
     */
    protected boolean overrideImpressionRecording;
    protected boolean overrideClickHandling;
    /**
     * Starts as an empty Bundle, so getExtras gives a non-null bundle until setExtras passes null.
     */
    protected Bundle extras = new Bundle();

    /**
     * Replaces the bundle outright, including with null; getExtras() returns whatever was set last.
     */
    public final void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Deprecated
    public void trackView(View view) {
    }

    /**
     * The view and both maps are ignored here; a subclass decides what tracking does.
     */
    public void trackViews(View view, Map<String, View> firstViews, Map<String, View> secondViews) {
    }

    public final void setVideoController(VideoController value) {
        this.videoController = value;
    }

    public final void setOverrideImpressionRecording(boolean overrideImpressionRecording) {
        this.overrideImpressionRecording = overrideImpressionRecording;
    }

    public final boolean getOverrideImpressionRecording() {
        return this.overrideImpressionRecording;
    }

    public void handleClick(View view) {
    }

    public final void setOverrideClickHandling(boolean overrideClickHandling) {
        this.overrideClickHandling = overrideClickHandling;
    }

    public final boolean getOverrideClickHandling() {
        return this.overrideClickHandling;
    }

    public final Bundle getExtras() {
        return this.extras;
    }

    public void untrackView(View view) {
    }

    /**
     * Overridable, unlike getMediaView(); subclasses can assign the protected adChoicesContent
     * directly.
     */
    public View getAdChoicesContent() {
        return this.adChoicesContent;
    }

    public void recordImpression() {
    }

    public final View getMediaView() {
        return this.mediaView;
    }

    public final VideoController getVideoController() {
        return this.videoController;
    }

    public boolean hasVideoContent() {
        return this.hasVideoContent;
    }
}
