/*
 * Generic event sink that RequestCallbackAdapter calls for a request's finish, success and
 * failure.
 */
package com.fendaro.volunteerapp.network;

import com.d.a.f.q;

public interface ResponseCallback<T> {
    void onFinish(int what);

    void onSucceed(int what, q<T> response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                  long networkMillis);
}
