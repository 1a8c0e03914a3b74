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
public class MediationMapperTest {
    @Test
    public void mapperHoldsTheExtrasFlagsAndVideoControllerItsCallerGives() {
        f mapper = new f();
        Bundle extras = new Bundle();
        mapper.a(extras);
        mapper.a(true);
        mapper.b(true);
        VideoController videoController = new VideoController();
        mapper.a(videoController);
        assertSame(extras, mapper.c());
        assertTrue(mapper.a());
        assertTrue(mapper.b());
        assertSame(videoController, mapper.g());
        assertNull(mapper.f());
        assertFalse(mapper.h());
    }
}
