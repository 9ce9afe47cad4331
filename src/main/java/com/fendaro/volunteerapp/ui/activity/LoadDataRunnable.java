/*
 * Wraps MissionTypeActivity.reload() as a Runnable, so anything that runs a Runnable can start the
 * reload.
 */
package com.fendaro.volunteerapp.ui.activity;

class LoadDataRunnable
    implements Runnable
{

    final MissionTypeActivity activity;

    LoadDataRunnable(MissionTypeActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.reload();
    }
}
