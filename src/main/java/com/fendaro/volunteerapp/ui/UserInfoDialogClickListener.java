package com.fendaro.volunteerapp.ui;

import android.view.View;

/**
 * Handles the avatar source dialog. 100 chooses the album and 101 chooses the camera.
 */
class UserInfoDialogClickListener implements android.view.View.OnClickListener{
  final UserInfoActivity activity;
  
  UserInfoDialogClickListener(UserInfoActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void onClick(View paramView)
  {
    if (paramView == activity.albumButton) {
    	activity.launchImagePicker(100);
    } else if (paramView == activity.cameraButton) {
    	activity.launchImagePicker(101);
    }
    // The dialog closes after any click, including one from a view that is neither button.
    activity.avatarDialog.dismiss();
  }
}
