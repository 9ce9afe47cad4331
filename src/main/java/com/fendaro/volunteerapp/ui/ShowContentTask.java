/*
 * Runnable wrapper that calls showContent on the NewsActivity it was built with.
 */
package com.fendaro.volunteerapp.ui;

class ShowContentTask implements Runnable{
    final NewsActivity activity;
    ShowContentTask(NewsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run()
    {
        activity.showContent();
    }
}
