// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a;

/** Request method. */
public enum n {
    GET, POST
}
