/*
 * Forwards finish, success and failure for postRequest calls to a RequestListener unchanged,
 * including the what code, and ignores them when the listener is null. The listener gets the raw
 * response and parses it itself; a status above 400 still arrives as success, after the adapter's
 * toast when a Context was given.
 */
package com.fendaro.volunteerapp.network;

import com.d.a.f.q;

class PostListenerCallback implements ResponseCallback<String> {
    final HttpRequestManager manager;
    final RequestListener listener;

    PostListenerCallback(HttpRequestManager httpRequestManager, RequestListener requestListener) {
        this.manager = httpRequestManager;
        this.listener = requestListener;
    }

    @Override
    public void onFinish(int what) {
        if (listener != null) {
            listener.onFinish(what);
        }
    }

    @Override
    public void onSucceed(int what, q<String> responseString) {
        if (listener != null) {
            listener.onSucceed(what, responseString);
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        if (listener != null) {
            listener.onFailed(what, url, tag, exception, responseCode, networkMillis);
        }
    }
}
