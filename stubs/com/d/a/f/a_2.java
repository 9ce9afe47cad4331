// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a.f;

/** Cache mode. No response cache is kept, so every mode goes to the network. */
public enum a_2 {
    DEFAULT, ONLY_REQUEST_NETWORK
}
