package com.fendaro.volunteerapp.fragment;

/**
 * Runs loadFirstPage on the fragment when posted.
 */
class FindReloadTask implements Runnable
{
    final  FindFragment  fragment;

    FindReloadTask(  FindFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadFirstPage();
    }
}
