/*
 * Compares Camera.Size values by pixel area through a raw Comparator.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.hardware.Camera;

import java.util.Comparator;

// Orders preview sizes by area, largest first.
class CameraSizeComparator
  implements Comparator
{
  final CameraConfigManager configManager;
  
  CameraSizeComparator(CameraConfigManager paramCameraConfigManager)
  {
    this.configManager = paramCameraConfigManager;
  }
  
  public int compareSizes(Camera.Size paramSize1, Camera.Size paramSize2) {
	  int firstArea = paramSize1.height * paramSize1.width;
	  int secondArea = paramSize2.height * paramSize2.width;
	  // Example: 1920x1080 (2073600) against 1280x720 (921600) gives -1, so the bigger size sorts
	  // first; equal areas give 0.
	  return secondArea < firstArea ? -1 : secondArea > firstArea ? 1 : 0;
  }

  /**
   * Raw-typed entry point; any argument that is not a Camera.Size fails with ClassCastException.
   */
  public int compare(Object paramObject1, Object paramObject2) {
      return compareSizes((Camera.Size)paramObject1, (Camera.Size)paramObject2);
  }
}
