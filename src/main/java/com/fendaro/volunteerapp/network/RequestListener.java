/*
 * Receives a request's finish, success and failure events along with the what code it was sent
 * with.
 */
package com.fendaro.volunteerapp.network;

import com.d.a.f.q;

public interface RequestListener {
    void onFinish(int what);

    void onSucceed(int what, q<String> responseString);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                  long networkMillis);

}
