package com.fendaro.volunteerapp.network;

/**
 * Plain result callbacks: the response text on success, the error message on failure, then
 * onComplete.
 */
public interface ICallback {
    /**
     * Through ICallbackListener, result is the raw response body as a String.
     */
    void onSuccess(Object result);

    void onFailure(String msg);

    void onComplete();
}
