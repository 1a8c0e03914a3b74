/*
 * Exercises MyActivity, where photos arrive either by calling its picture callback with generated
 * JPEG bytes or through a gallery pick answered by the Gallery provider. The results land in the
 * static firstPhoto, secondPhoto and combinedPhoto fields, so setup clears those fields before
 * each build. Pixel checks go through assertColor, which tolerates the changes that JPEG coding
 * and scaling make.
 */
package com.evnonex.picclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyActivityTest {
    /** The test's gallery: it answers the DATA column with the path that the picked URI names. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Takes the caller's projection as its columns and adds a one-value row, so it works
            // only for a one-column projection; MatrixCursor rejects a row of any other length.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update touch no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Kept so a test can drive the rest of the lifecycle, as the last test does with destroy.
     */
    private ActivityController<MyActivity> controller;
    private MyActivity activity;

    @Before
    public void open() {
        // The photo fields are static and other test classes set them too, so they are cleared
        // before each build.
        MyActivity.firstPhoto = MyActivity.secondPhoto = MyActivity.combinedPhoto = null;
        controller = Robolectric.buildActivity(MyActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A 64 by 48 one-colour JPEG at quality 100, the kind of bytes a capture hands over.
     */
    static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private void takePhoto(int color) {
        // Calls the picture callback directly with the JPEG bytes and the preview's camera,
        // without going through takePicture.
        activity.pictureCallback.onPictureTaken(jpeg(color), activity.cameraPreview.camera);
    }

    /** Red and blue photos are told apart by which channel leads. */
    static void assertColor(int expected, int pixel) {
        // One channel must lead the other by more than 100, because JPEG coding and scaling move
        // values off pure red or blue; pure red 0xFFFF0000 gives red 255 and blue 0.
        boolean red = Color.red(pixel) > Color.blue(pixel) + 100;
        boolean blue = Color.blue(pixel) > Color.red(pixel) + 100;
        assertTrue(Integer.toHexString(pixel), expected == Color.RED ? red : blue);
    }

    private Bitmap drawBar() {
        SeekBar bar = activity.findViewById(R.id.seekbar);
        // The seek bar shows the photos, so drawing it into a bitmap of its size captures what the
        // user sees.
        Bitmap shown = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shown));
        return shown;
    }

    private void drag(int x) {
        SeekBar bar = activity.findViewById(R.id.seekbar);
        long now = SystemClock.uptimeMillis();
        // A press and a release at the same x with no move in between, at y 100.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 100, 0));
    }

    private ShadowActivity.IntentForResult pickFromGallery(int color) throws IOException {
        // Named by the colour's int, so Color.RED gives -65536.jpg, in the app's cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), color + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(color));
        }
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The answer URI carries the file's absolute path under the test authority, so
        // Gallery.query returns that path; the provider must be registered beforehand.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picclone.test.gallery" + file.getPath())));
        return pick;
    }

    @Test
    public void previewRunsInTheFrameAndCaptureWithTheEmptyPictureFails() {
        FrameLayout frame = activity.findViewById(R.id.frame);
        assertTrue(frame.getChildAt(0) instanceof CameraPreview);
        activity.findViewById(R.id.capture).performClick();
        // The capture click ends in the failure toast, and no photo is counted or stored.
        assertEquals("Sorry Failed to capture Image", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.photoCount);
        assertNull(MyActivity.firstPhoto);
    }

    @Test
    public void cameraIsLetGoWithItsSurfaceAndTakenAgainWhenItComesBack() {
        CameraPreview preview = activity.cameraPreview;
        // Calls the surface callbacks directly, as the system would when the surface goes away and
        // comes back.
        preview.surfaceDestroyed(preview.getHolder());
        assertNull(preview.camera);
        preview.surfaceCreated(preview.getHolder());
        assertTrue(shadowOf(preview.camera).isPreviewing());
        assertEquals(90, shadowOf(preview.camera).getDisplayOrientation());
    }

    @Test
    public void twoPhotosShowTheFirstLeftOfTheSplitAndTheSecondRightOfIt() {
        takePhoto(Color.RED);
        takePhoto(Color.BLUE);
        assertEquals(2, activity.photoCount);
        Bitmap shown = drawBar();
        int y = shown.getHeight() / 2;
        // Columns 40 either side of half the screen width fall in different photos.
        assertColor(Color.RED, shown.getPixel(MyActivity.screenWidth / 2 - 40, y));
        assertColor(Color.BLUE, shown.getPixel(MyActivity.screenWidth / 2 + 40, y));
    }

    @Test
    public void blurWithFewerThanTwoPhotosAsksForThem() {
        takePhoto(Color.RED);
        activity.findViewById(R.id.blurr).performClick();
        assertEquals("Take Pictures", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void blurBlendsTheTwoPhotosAtTheDraggedSplitAndOpensMaskActivity() {
        takePhoto(Color.RED);
        takePhoto(Color.BLUE);
        drag(80);
        // The touch at x 80 maps to a split of 80 within 2, which allows for rounding from touch
        // position to progress.
        assertEquals(80, activity.splitPosition, 2);
        activity.findViewById(R.id.blurr).performClick();
        assertEquals(MaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The blend is cropped by 30 pixels on the left and top.
        assertColor(Color.RED, MyActivity.combinedPhoto.getPixel(80 - 30 - 40, 200));
        // After the crop shift, blend column 10 lies 40 left of the split and column 100 lies 50
        // right of it.
        assertColor(Color.BLUE, MyActivity.combinedPhoto.getPixel(80 - 30 + 50, 200));
    }

    @Test
    public void galleryPicksBecomeThePhotosAndKeepTheDraggedSplit() throws IOException {
        Robolectric.setupContentProvider(Gallery.class, "picclone.test.gallery");
        // Dragged before any photo is picked, so the checks below show that the split is kept
        // through the picks.
        drag(100);
        ShadowActivity.IntentForResult pick = pickFromGallery(Color.RED);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(0, pick.requestCode);
        SeekBar bar = activity.findViewById(R.id.seekbar);
        // The bar stays at the dragged split instead of being reset to half the screen width.
        assertEquals(activity.splitPosition, bar.getProgress());
        assertNotEquals(MyActivity.screenWidth / 2, bar.getProgress());
        // Column 50 is left of the split at 100, so it shows the first pick.
        assertColor(Color.RED, drawBar().getPixel(50, 200));

        pickFromGallery(Color.BLUE);
        assertColor(Color.BLUE, MyActivity.secondPhoto.getPixel(10, 10));
        activity.findViewById(R.id.blurr).performClick();
        assertEquals(MaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Blend column 20 maps to 50 before the 30-pixel crop, which is left of the split at 100,
        // so it comes from the red first pick.
        assertColor(Color.RED, MyActivity.combinedPhoto.getPixel(20, 200));
    }

    @Test
    public void adPopupOpensAndBackClosesItThenBackLeavesAndFreesThePhotos() {
        View adButton = activity.findViewById(R.id.popupButton);
        View container = activity.findViewById(R.id.layoutContainer);
        adButton.performClick();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(((FrameLayout) activity.findViewById(R.id.popup_adplaceholder)).getChildAt(0) instanceof NativeAppInstallAdView);
        // The first Back only closes the popup and leaves the activity open.
        activity.onBackPressed();
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(activity.isFinishing());

        takePhoto(Color.RED);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Destroying the activity clears the static photo that it had taken.
        controller.destroy();
        assertNull(MyActivity.firstPhoto);
    }
}
