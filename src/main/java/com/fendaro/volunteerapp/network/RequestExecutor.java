package com.fendaro.volunteerapp.network;

import android.content.Context;

import com.d.a.f.m;
import com.d.a.f.p;

/**
 * Lazily created singleton that holds one client instance shared by all requests.
 */
public class RequestExecutor {
    /**
     * 请求执行类
     */
    private static RequestExecutor instance;

    private p client;

    private RequestExecutor() {
        client = com.d.a.j.b();
    }

    /**
     * Double-checked lock so concurrent first calls create only one instance.
     */
    public static RequestExecutor getInstance() {
        if (instance == null) {
            synchronized (RequestExecutor.class) {
                if (instance == null)
                    instance = new RequestExecutor();
            }
        }
        return instance;
    }

    /**
     * 普通执行
     *
     * @param what            请求是，携带的what，在callback中一并返回
     * @param request         m request
     * @param callback        request callback
     * @param cancelOnFinish  结束取消请求
     * @param isShowLoginding 是否显示dialog
     */
    public <T> void execute(int what, m<T> request, ResponseCallback<T> callback,
                            boolean cancelOnFinish, boolean isShowLoginding) {
        // Without a Context, the adapter cannot show a loading dialog or error toasts for HTTP
        // codes.
        client.a(what, request, new RequestCallbackAdapter<>(request, callback, cancelOnFinish,
                isShowLoginding));
    }

    /**
     * 普通执行
     *
     * @param context         Context，请求者上下文
     * @param what            请求是，携带的what，在callback中一并返回
     * @param request         m request
     * @param callback        request callback
     * @param cancelOnFinish  结束取消请求
     * @param isShowLoginding 是否显示dialog
     */
    public <T> void execute(Context context, int what, m<T> request,
                            ResponseCallback<T> callback, boolean cancelOnFinish,
                            boolean isShowLoginding) {
        // The context is passed to the adapter, which uses it for the loading dialog and for error
        // toasts on HTTP codes.
        client.a(what, request, new RequestCallbackAdapter<>(context, request, callback,
                cancelOnFinish, isShowLoginding));
    }


    /**
     * 取消所有请求任务
     */
    public void cancelAll() {
        // Applies to every request on the shared client, not just one caller's requests.
        client.c();
    }

    /**
     * 停止所有请求任务
     */
    public void stopAll() {
        // Also applies to every request on the shared client, so other screens' requests are
        // affected.
        client.b();
    }
}
