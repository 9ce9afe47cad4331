/*
 * Wraps ProjectManagerActivity.reload() as a Runnable, so anything that runs a Runnable can start
 * the reload.
 */
package com.fendaro.volunteerapp.ui.activity;

class LoadProjectsRunnable
    implements Runnable
{

    final ProjectManagerActivity activity;

    LoadProjectsRunnable(ProjectManagerActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.reload();
    }
}
