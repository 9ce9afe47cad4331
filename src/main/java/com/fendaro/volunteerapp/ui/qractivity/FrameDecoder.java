package com.fendaro.volunteerapp.ui.qractivity;

import android.os.AsyncTask;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;

/**
 * Scans one preview frame off the UI thread and hands a found code to the activity.
 */
class FrameDecoder extends AsyncTask<Image, Void, String> {

    final ZbarActivity activity;

    FrameDecoder(ZbarActivity activity) {
        this.activity = activity;
    }

    /**
     * True while no frame is being decoded, including before the first execute.
     */
    boolean isFinished() {
        // An AsyncTask executes only once, so each frame needs a new instance.
        return getStatus() != Status.RUNNING;
    }

    @Override
    protected String doInBackground(Image... images) {
        String data = null;
        // A result of 0 means no symbol was found in the frame.
        if (activity.scanner.scanImage(images[0]) != 0) {
            for (Symbol symbol : activity.scanner.getResults()) {
                // When several symbols are found, the last one's data is returned.
                data = symbol.getData();
            }
        }
        return data;
    }

    @Override
    protected void onPostExecute(String result) {
        // Called on the UI thread. Nothing is handed on when no code was found.
        if (result != null) {
            activity.handleDecode(result);
        }
    }
}
