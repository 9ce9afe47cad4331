/*
 * Works like BeepLoopListener but for ZbarActivity: each finished beep is rewound to zero so it
 * can replay from the start.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.media.MediaPlayer;

class ZbarBeepListener
  implements MediaPlayer.OnCompletionListener
{
  ZbarBeepListener(ZbarActivity paramZbarActivity)
  {
    this.activity = paramZbarActivity;
  }

  public void onCompletion(MediaPlayer paramMediaPlayer)
  {
    paramMediaPlayer.seekTo(0);
  }
  final ZbarActivity activity;
}
