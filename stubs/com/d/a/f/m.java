// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a.f;

import com.d.a.n;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request: url, method, form parameters, timeouts and the cancel flag. */
public class m<T> {
    final String url;
    final n method;
    final Map<String, String> params = new LinkedHashMap<>();
    int connectTimeout = 10 * 1000;
    int readTimeout = 10 * 1000;
    volatile boolean canceled;

    public m(String url, n method) {
        this.url = url;
        this.method = method;
    }

    /**
     * Ignored here; NoHttp applies the cache mode to the request.
     */
    public void a(a_2 cacheMode) {
    }

    public void b(int connectTimeoutMillis) {
        connectTimeout = connectTimeoutMillis;
    }

    public void c(int readTimeoutMillis) {
        readTimeout = readTimeoutMillis;
    }

    public void a(Map<String, String> map) {
        params.putAll(map);
    }

    /** Cancels: no callback that has not begun is delivered any more. */
    public void x() {
        canceled = true;
    }
}
