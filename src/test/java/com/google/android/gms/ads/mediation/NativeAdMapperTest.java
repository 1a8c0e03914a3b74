/*
 * Sets every value NativeAdMapper stores, checks that each getter returns the same instance or
 * flag, and checks the defaults of what was never set.
 */
package com.google.android.gms.ads.mediation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.ads.VideoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdMapperTest {
    @Test
    public void mapperHoldsTheExtrasFlagsAndVideoControllerItsCallerGives() {
        NativeAdMapper mapper = new NativeAdMapper();
        Bundle extras = new Bundle();
        mapper.setExtras(extras);
        mapper.setOverrideImpressionRecording(true);
        mapper.setOverrideClickHandling(true);
        VideoController videoController = new VideoController();
        mapper.setVideoController(videoController);
        // assertSame checks identity, so a copy of the bundle or controller would fail.
        assertSame(extras, mapper.getExtras());
        assertTrue(mapper.getOverrideImpressionRecording());
        assertTrue(mapper.getOverrideClickHandling());
        assertSame(videoController, mapper.getVideoController());
        // No setter exists for the media view or the video-content flag, so these stay null and
        // false.
        assertNull(mapper.getMediaView());
        assertFalse(mapper.hasVideoContent());
    }
}
