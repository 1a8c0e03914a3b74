/*
 * Shows one shared photo with a strip of a second shared photo over it. The strip runs from the x
 * position of the latest touch down to the right edge and is drawn with a blurred paint. The
 * activity's startX field is the only link between touch handling and drawing: a touch down sets
 * it, and each redraw reads it. Every redraw rebuilds the composite in a new bitmap the size of
 * the display.
 */
package com.evnonex.picclone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class CustomViewForDraw extends Activity {

	int viewWidth;
	int viewHeight;
	private Paint paint;
	int startX;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new DrawView(this));
	}

	class DrawView extends View {
		Bitmap bitmap;
		Canvas canvas;
		private Path path;
		private float lastX;
		private float lastY;
		int touchX = 0;
		int touchY = 0;
		int startedThinking = 0;

		@SuppressLint("NewApi")
		public DrawView(Context context) {
			super(context);

			@SuppressWarnings("deprecation")
			BitmapDrawable background = new BitmapDrawable(getResources(),
					MyActivity.firstPhoto);
			setBackground(background);
			Display display = getWindowManager().getDefaultDisplay();
			// The display size, not the view's measured size, sets both the bitmap size and the
			// bottom-right corner of the strip.
			viewHeight = display.getHeight();
			viewWidth = display.getWidth();

			path = new Path();
			paint = new Paint();

		}

		/**
		 * Adds the last segment and then clears the path, so no stroke is kept after the finger
		 * lifts.
		 */
		private void finishPath() {

			path.lineTo(lastX, lastY);

			path.reset();
		}

		private void startPath(float x, float y) {

			path.reset();
			path.moveTo(x, y);
			// DrawView has no startX of its own, so this line and the next both set the activity's
			// field.
			startX = Math.round(x);
			CustomViewForDraw.this.startX = (int) x;
			lastX = x;
			lastY = y;

		}

		/**
		 * Moves under 2 pixels on both axes are ignored. For example, from (10,10) to (14,10) the
		 * curve ends at the midpoint (12,10). This relies on onDraw having created the canvas.
		 */
		private void continuePath(float x, float y) {
			float dx = Math.abs(x - lastX);
			float dy = Math.abs(y - lastY);
			if (dx >= 2 || dy >= 2) {
				float cx = (x + lastX) / 2;
				float cy = (y + lastY) / 2;
				path.quadTo(lastX, lastY, cx, cy);
				lastX = x;
				lastY = y;
				canvas.drawPath(path, paint);

			}
		}

		@SuppressLint("DrawAllocation")
		@Override
		protected void onDraw(Canvas canvas) {
			// Region from the touched x position to the right edge
			Rect region = new Rect();
			// With startX at 0 the strip covers the whole width.
			region.set(startX, 0, viewWidth, viewHeight);
			bitmap = Bitmap.createBitmap(viewWidth, viewHeight,
					Bitmap.Config.ARGB_8888);
			this.canvas = new Canvas();

			// A blur radius of 80 softens the strip's edges.
			paint.setMaskFilter(new BlurMaskFilter(80, BlurMaskFilter.Blur.NORMAL));

			// The strip is drawn into this view's own bitmap, so the shared firstPhoto stays as it is.
			this.canvas.setBitmap(bitmap);
			this.canvas.drawBitmap(MyActivity.firstPhoto, 0, 0, null);
			this.canvas.drawBitmap(MyActivity.secondPhoto, region, region,
					paint);
			// Only the strip is copied to the screen; the rest shows the first photo set as
			// background.
			canvas.drawBitmap(this.bitmap, region, region, paint);

			super.onDraw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			Log.v("onTouchEvent", "x:" + x + "/y:" + y);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startPath(x, y);
				Toast.makeText(
						getApplicationContext(),
						"Tocuched Image"
						+ x, 
						Toast.LENGTH_SHORT).show();
				
				break;

			case MotionEvent.ACTION_UP:
				finishPath();
				break;

			case MotionEvent.ACTION_MOVE:

				continuePath(x, y);

				break;

			default:
				// Other actions are not consumed and cause no redraw.
				return false;
			}
			invalidate();
			return true;
		}
	}
}
