/*
 * SurfaceView that shows the live camera preview and passes frames and focus results to the
 * callbacks given at construction. surfaceCreated only binds the camera to the new surface.
 * surfaceChanged stops any running preview, rotates the display 90 degrees, rebinds the surface
 * and the frame callback, then restarts the preview and requests autofocus. The camera is owned by
 * the caller, and nothing here releases it when the surface goes away.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback, Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        this.holder = this.getHolder();
        // Registers this view for the surface lifecycle calls below; until the surface exists,
        // nothing reaches the camera.
        this.holder.addCallback(this);
        this.holder.setType(3);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Runs on every size or format change, so each change restarts the preview from a stopped
        // state.
        if(this.holder.getSurface() != null) {
            try {
                // Stopping a preview that is not running may throw; the error is ignored so setup
                // continues.
                this.camera.stopPreview();
            } catch (Exception e) {
                ;
            }

            try {
                // A 90-degree rotation shows the camera's landscape image upright on the portrait
                // screen.
                this.camera.setDisplayOrientation(90);
                this.camera.setPreviewDisplay(this.holder);
                this.camera.setPreviewCallback(this.previewCallback);
                this.camera.startPreview();
                // The focus result goes to autoFocusCallback, which in the capture screen
                // schedules the next focus attempt.
                this.camera.autoFocus(this.autoFocusCallback);
            } catch (Exception e) {
                Log.d("DBG", "Error starting camera preview: " + e.getMessage());
            }

        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // With no camera or no holder, the surface is left unbound, and surfaceChanged binds
            // it later.
            if(this.camera != null && surfaceHolder != null) {
                this.camera.setPreviewDisplay(surfaceHolder);
            }
        } catch (IOException e) {
            Log.d("DBG", "Error setting camera preview: " + e.getMessage());
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
