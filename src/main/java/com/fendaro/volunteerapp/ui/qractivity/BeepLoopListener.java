/*
 * Rewinds a finished MediaPlayer to position zero so that the same beep can play again from the
 * start.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.media.MediaPlayer;

class BeepLoopListener implements MediaPlayer.OnCompletionListener
{
  BeepLoopListener(CaptureActivity paramCaptureActivity)
  {
    this.activity = paramCaptureActivity;
  }

  public void onCompletion(MediaPlayer paramMediaPlayer)
  {
    paramMediaPlayer.seekTo(0);
  }
  final CaptureActivity activity;
}
