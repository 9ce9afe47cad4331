package com.fendaro.volunteerapp.network;

import com.d.a.f.q;

/**
 * Hands the response text to an ICallback, the failure as its message, and the finish as
 * onComplete.
 */
class ICallbackListener implements RequestListener {
    final ICallback callback;

    ICallbackListener(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish(int what) {
        callback.onComplete();
    }

    @Override
    public void onSucceed(int what, q<String> responseString) {
        // Passes the raw text on unparsed. Parsing is left to the callback.
        callback.onSuccess(responseString.e());
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                         long networkMillis) {
        // getMessage may be null, so onFailure can receive null.
        callback.onFailure(exception.getMessage());
    }
}
