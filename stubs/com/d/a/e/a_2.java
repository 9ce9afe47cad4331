// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a.e;

/** NetworkError: no network, or the connection was refused. */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
