/*
 * Checks how CustomViewForDraw draws and follows touches. Each test first sets the static photos
 * on MyActivity that the activity uses, builds the activity, then drives the content layout's
 * first child with synthesized touches and inspects either the drawn pixels or the private path.
 */
package com.evnonex.picclone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewForDrawTest {
    /**
     * 320 by 470 pixels of one colour, so any single pixel tells which photo it came from.
     */
    private static Bitmap photo(int color) {
        Bitmap photo = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    @Test
    public void aTouchPastesTheSecondPhotoFromItsXToTheRightAndLeavesTheFirstPhotoAlone() {
        MyActivity.firstPhoto = photo(Color.RED);
        MyActivity.secondPhoto = photo(Color.BLUE);
        CustomViewForDraw activity = Robolectric.buildActivity(CustomViewForDraw.class).setup().get();
        // Runs any work the activity posted to the main looper before the touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 100, 0));

        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // Columns 40 and 240 lie left and right of the touch at x 160, so red on the left and blue
        // on the right show the second photo starting at the touch.
        int y = view.getHeight() / 2;
        MyActivityTest.assertColor(Color.RED, shown.getPixel(40, y));
        MyActivityTest.assertColor(Color.BLUE, shown.getPixel(240, y));
        // The first photo's bitmap is still red where blue was drawn, so the paste lands only in
        // the drawn output.
        assertEquals(Color.RED, MyActivity.firstPhoto.getPixel(240, y));
    }

    @Test
    public void aDragCarriesThePathFromThePressAlongTheFinger() throws Exception {
        MyActivity.firstPhoto = photo(Color.RED);
        MyActivity.secondPhoto = photo(Color.BLUE);
        CustomViewForDraw activity = Robolectric.buildActivity(CustomViewForDraw.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = content.getChildAt(0);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // Sent through the content layout rather than straight to the view, so the touches reach
        // it by normal dispatch.
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 100, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 200, 140, 0));

        Field field = view.getClass().getDeclaredField("path");
        field.setAccessible(true);
        RectF bounds = new RectF();
        ((Path) field.get(view)).computeBounds(bounds, true);
        // The far corner (180, 120) is the midpoint of the press (160, 100) and the move (200,
        // 140), so the path reaches halfway toward the finger.
        assertEquals(new RectF(160, 100, 180, 120), bounds);
    }
}
