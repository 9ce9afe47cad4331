// Stand-in for the Baidu ApiStore SDK (ApiStoreSDK), written for this project; not the library itself.
// It sends the call to the app's server (system property volunteerapp.server) instead of the ApiStore host.
package com.baidu.apistore.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.apistore.sdk.network.Parameters;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ApiStoreSDK {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String apiKey;

    public static void init(Context context, String key) {
        apiKey = key;
    }

    /** Runs the request off the main thread; the callbacks come on the main thread. */
    public static void execute(String url, String method, Parameters parameters, ApiCallBack callBack) {
        new Thread(() -> {
            int status = -1;
            String body = null;
            Exception error = null;
            try {
                StringBuilder query = new StringBuilder();
                for (Map.Entry<String, String> p : parameters.entrySet()) {
                    query.append(query.length() == 0 ? "?" : "&")
                            .append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                            .append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
                }
                String server = System.getProperty("volunteerapp.server", "http://127.0.0.1:18080");
                HttpURLConnection connection = (HttpURLConnection) new URL(server + new URL(url).getPath() + query).openConnection();
                connection.setRequestMethod(method);
                connection.setRequestProperty("apikey", apiKey);
                status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                connection.disconnect();
            } catch (IOException e) {
                error = e;
                body = e.toString();
            }
            int code = status;
            String text = body;
            Exception failure = error;
            MAIN.post(() -> {
                if (failure == null && code < 400) {
                    callBack.onSuccess(code, text);
                } else {
                    callBack.onError(code, text, failure);
                }
                callBack.onComplete();
            });
        }).start();
    }
}
