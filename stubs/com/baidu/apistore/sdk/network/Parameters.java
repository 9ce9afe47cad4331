// Stand-in for the Baidu ApiStore SDK (Parameters), written for this project; not the library itself.
package com.baidu.apistore.sdk.network;

import java.util.LinkedHashMap;

/** Request parameters in insertion order; a value may be null. */
public class Parameters extends LinkedHashMap<String, String> {
}
