// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a.e;

/** URLError: malformed URL. */
public class d extends Exception {
    public d(String message) {
        super(message);
    }
}
