// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a.e;

/** TimeoutError: the socket timed out. */
public class c extends Exception {
    public c(String message) {
        super(message);
    }
}
