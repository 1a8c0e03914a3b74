/*
 * Ties a camera's life to this view's surface through the holder callbacks that the constructor
 * registers. surfaceCreated attaches the holder, turns the display 90 degrees and starts the
 * preview, reopening the camera first if surfaceDestroyed had released it.
 */
package com.evnonex.picclone;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Live preview of the back camera, turned 90 degrees for portrait as MyActivity turns the photos.
 * The camera is opened when the view is made, let go when its surface is destroyed and taken again
 * when the surface comes back.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Package-visible, and null from surfaceDestroyed until the next surfaceCreated;
     * MyActivityTest reads it directly.
     */
    Camera camera;

    public CameraPreview(Context context) {
        super(context);
        camera = Camera.open();
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Needs camera to have been set by the constructor or by surfaceCreated since the last
        // destroy.
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
