/*
 * Opens the device camera once, keeps it, and applies the desired settings through
 * CameraConfigManager on every openCamera call. If the camera rejects those settings, the
 * parameters captured before the attempt are restored and a safe-mode configuration is tried; a
 * second rejection is only logged. getCamera and getCameraResolution expose the opened camera and
 * the config manager's resolution.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;

public final class CameraManager
{
  private static final String TAG = CameraManager.class.getSimpleName();
  private final CameraConfigManager configManager;
  private Camera camera;
  private boolean initialized;

  public CameraManager(Context context)
  {
    this.configManager = new CameraConfigManager(context);
  }

  /**
   * Synchronized, so calls on one manager cannot open or configure the camera at the same time.
   */
  public synchronized void openCamera() throws IOException {
	  Camera localCamera = this.camera;
	  // An existing camera is reused; Camera.open() runs only when none is held, and a null return
	  // becomes an IOException.
	  if (localCamera == null) {
		  localCamera = Camera.open();
		  if (localCamera == null) {
			  throw new IOException();
		  }
	      this.camera = localCamera;
	  }

      // Camera capabilities are read only on the first call, even if openCamera is called again.
      if (!this.initialized) {
          this.initialized = true;
          this.configManager.initFromCameraParameters(localCamera);
      }

      Camera.Parameters params = localCamera.getParameters();
      // A snapshot of the current settings, taken before any change, so they can be rolled back if
      // setDesiredCameraParameters throws.
      String flatParams = params == null ? null : params.flatten();
      try {
          this.configManager.setDesiredCameraParameters(localCamera, false);
      } catch (RuntimeException re) {
          Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
          Log.i(TAG, "Resetting to saved camera params: " + flatParams);
          if (flatParams != null) {
              Camera.Parameters safeModeParams = localCamera.getParameters();
              safeModeParams.unflatten(flatParams);
              try {
                  localCamera.setParameters(safeModeParams);
                  this.configManager.setDesiredCameraParameters(localCamera, true);
              } catch (RuntimeException re2) {
                  Log.w(TAG, "Camera rejected even safe-mode parameters! No configuration");
              }
          }
      }
  }

  public Camera getCamera()
  {
    return this.camera;
  }

  public Point getCameraResolution()
  {
    return this.configManager.getCameraResolution();
  }
}
