// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a.e;

/** NotFoundCacheError: no cached response. Every request here goes to the network, so it is never raised. */
public class b_2 extends Exception {
}
