// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a.f;

/** Response listener, called on the main thread: a(what) start, then a(what, response) or the failure, then b(what) finish. */
public interface l<T> {
    void a(int what);

    void a(int what, q<T> response);

    void a(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

    void b(int what);
}
