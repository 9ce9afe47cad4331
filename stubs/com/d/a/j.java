// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a;

import android.app.Application;
import android.content.Context;

import com.d.a.f.m;
import com.d.a.f.p;

/** Entry point: keeps the application and creates requests and queues. */
public class j {
    private static Context context;

    public static void a(Application application) {
        context = application;
    }

    public static m<String> a(String url) {
        return new m<>(url, n.GET);
    }

    public static m<String> a(String url, n method) {
        return new m<>(url, method);
    }

    /**
     * Works without a prior a(Application), unlike NoHttp; then the network counts as up.
     */
    public static p b() {
        return new p(context);
    }
}
