// Stand-in for xUtils (request parameters), written for this project; not the library itself.
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** Body parameters of a request. */
public class RequestParams {
    private final Map<String, String> bodyParams = new LinkedHashMap<>();

    public void addBodyParameter(String name, String value) {
        // A repeated name replaces the earlier value here; xUtils keeps both.
        bodyParams.put(name, value);
    }
}
