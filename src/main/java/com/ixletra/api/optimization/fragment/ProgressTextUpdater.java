/*
 * Runnable that, when run on the UI thread, writes the given progress number as text into the
 * fragment's package-visible score view.
 */
package com.ixletra.api.optimization.fragment;

class ProgressTextUpdater implements Runnable {

    private final int progress;
    final OptimizationFragment fragment;

    ProgressTextUpdater(OptimizationFragment fragment, int progress){
        this.fragment = fragment;
        this.progress = progress;
    }
    @Override
    public void run() {
        fragment.scoreView.setText(progress + "");
    }
}
