// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a.f;

/** Response: url a(), headers c() with the HTTP status k(), body e(). */
public class q<T> {
    private final String url;
    private final Headers headers;
    private final T body;

    q(String url, int code, T body) {
        this.url = url;
        this.headers = new Headers(code);
        this.body = body;
    }

    public String a() {
        return url;
    }

    public Headers c() {
        return headers;
    }

    public T e() {
        return body;
    }

    /**
     * Only the status is kept here; NoHttp's headers carry every response header field.
     */
    public static class Headers {
        private final int code;

        Headers(int code) {
            this.code = code;
        }

        public int k() {
            return code;
        }
    }
}
