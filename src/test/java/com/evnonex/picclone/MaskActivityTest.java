/*
 * Checks MaskActivity, which shows the static MyActivity.combinedPhoto; the setup puts a red 270
 * by 440 blend there before building the activity. The share test follows the photo from the share
 * click to a saved JPEG, through Photoshare's send chooser and back to the activity's result
 * handling.
 */
package com.evnonex.picclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.photo.sharekit.Photoshare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MaskActivityTest {
    private MaskActivity activity;

    @Before
    public void open() {
        // Set before the build, so the activity finds it when it starts.
        MyActivity.combinedPhoto = Bitmap.createBitmap(270, 440, Bitmap.Config.ARGB_8888);
        MyActivity.combinedPhoto.eraseColor(Color.RED);
        activity = Robolectric.buildActivity(MaskActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheBlendInASquareAsWideAsTheScreen() {
        ImageView image = activity.findViewById(R.id.fisrtimg);
        // The very same bitmap instance, not a copy.
        assertSame(MyActivity.combinedPhoto, ((BitmapDrawable) image.getDrawable()).getBitmap());
        View square = activity.findViewById(R.id.relative);
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The square takes the screen width as both of its sides.
        assertEquals(screenWidth, square.getWidth());
        assertEquals(screenWidth, square.getHeight());
    }

    @Test
    public void adjustGoesBack() {
        activity.findViewById(R.id.adjust).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSavesAJpegAndTheShareScreenOffersItThenAnInterstitialShows() throws Exception {
        activity.findViewById(R.id.share).performClick();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        // Photoshare is started for result with request code 30, and its data URI comes from the
        // app's file provider.
        assertEquals(30, share.requestCode);
        assertEquals(Photoshare.class.getName(), share.intent.getComponent().getClassName());
        Uri uri = share.intent.getData();
        assertTrue(uri.toString(), uri.toString().startsWith("content://com.evnonex.picclone.fileprovider/"));
        File saved = new File(activity.savedPath);
        // The JPEG is saved in a PicClone folder in external storage, and the provider URI ends
        // with its file name.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PicClone"), saved.getParentFile());
        assertTrue(uri.getPath().endsWith("/" + saved.getName()));
        try (FileInputStream in = new FileInputStream(saved)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the saved file really is JPEG data.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        // Built with the share intent, Photoshare wraps the URI in an ACTION_SEND chooser and sets
        // RESULT_OK.
        Photoshare photoshare = Robolectric.buildActivity(Photoshare.class, share.intent).create().get();
        Intent chooser = shadowOf(photoshare).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Activity.RESULT_OK, shadowOf(photoshare).getResultCode());

        InterstitialAd interstitial = interstitial();
        assertTrue(interstitial.isLoaded());
        // Handing the result back turns the interstitial from loaded to not loaded, which this
        // test takes as it being shown.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertFalse(interstitial.isLoaded());
    }

    private InterstitialAd interstitial() throws ReflectiveOperationException {
        // Reads the private interstitialAd field by reflection, so renaming that field breaks this
        // test.
        Field field = MaskActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(activity);
    }
}
