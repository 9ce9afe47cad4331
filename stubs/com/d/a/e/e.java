// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a.e;

/** UnKnownHostError: the host is unknown. */
public class e extends Exception {
    public e(String message) {
        super(message);
    }
}
