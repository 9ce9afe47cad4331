package com.fendaro.volunteerapp.ui.qractivity;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooses the preview size and applies it to the camera. The resolution is landscape: x is the
 * width and y the height.
 */
final class CameraConfigManager {

    private final Context context;
    private Point cameraResolution;

    CameraConfigManager(Context context) {
        this.context = context;
    }

    /**
     * The largest supported preview size that fits the screen held landscape, or the camera's own
     * size when none fits.
     */
    void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The longer side is taken as the width and the shorter as the height, so the fit test is
        // landscape however the screen is held.
        int screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        // This is kept when no supported size fits.
        Camera.Size best = parameters.getPreviewSize();
        // The list is copied, so sorting leaves the list from parameters untouched.
        List<Camera.Size> sizes = new ArrayList<>(parameters.getSupportedPreviewSizes());
        // The loop keeps the first size that fits, so the comparator's order decides which size
        // wins.
        Collections.sort(sizes, new CameraSizeComparator(this));
        for (Camera.Size size : sizes) {
            // E.g. on a 1280x720 screen, 1920x1080 is skipped and 1280x720 fits.
            if (size.width <= screenWidth && size.height <= screenHeight) {
                best = size;
                break;
            }
        }
        cameraResolution = new Point(best.width, best.height);
    }

    /**
     * safeMode sets the preview size only; otherwise auto focus is chosen too where supported.
     */
    void setDesiredCameraParameters(Camera camera, boolean safeMode) {
        Camera.Parameters parameters = camera.getParameters();
        // initFromCameraParameters must run first; until then cameraResolution is null.
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (!safeMode && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // None of the changes reach the camera until this call.
        camera.setParameters(parameters);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }
}
