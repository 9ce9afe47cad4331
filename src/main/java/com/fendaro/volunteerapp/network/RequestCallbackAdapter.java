package com.fendaro.volunteerapp.network;

import android.content.Context;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.dialog.LoadingDialogHelper;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.l;
import com.d.a.f.m;
import com.d.a.f.q;

import java.net.ProtocolException;

/**
 * Turns the four calls it receives through l into ResponseCallback events for one request. a(int)
 * shows a loading dialog when asked; the response overload of a toasts for status codes above 400
 * and then forwards onSucceed; the exception overload picks a toast by exception class and
 * forwards onFailed; b forwards onFinish and dismisses the dialog. With cancelOnFinish set, each
 * of those last three calls x() on the request afterwards.
 */
public class RequestCallbackAdapter<T> implements l<T> {

    /**
     * Null when the four-argument constructor is used; the status-code toasts below require it.
     */
    private Context context;
    private m<?> request;
    private ResponseCallback<T> callback;
    private boolean showLoading;
    private boolean cancelOnFinish;

    /**
     * Request callback.
     */
    public RequestCallbackAdapter(Context context, m<?> request, ResponseCallback<T> callback,
                                  boolean cancelOnFinish, boolean showLoading) {
        this.context = context;
        this.request = request;
        this.callback = callback;
        this.showLoading = showLoading;
        this.cancelOnFinish = cancelOnFinish;
    }

    public RequestCallbackAdapter(m<?> request, ResponseCallback<T> callback,
                                  boolean cancelOnFinish, boolean showLoading) {
        this.request = request;
        this.callback = callback;
        this.showLoading = showLoading;
        this.cancelOnFinish = cancelOnFinish;
    }

    private LoadingDialogHelper loadingDialog;

    //请求开始前对dialog进行显示
    @Override
    public void a(int what) {
        // The null check keeps a repeated call from opening a second dialog.
        if (loadingDialog == null && showLoading) {
            loadingDialog = new LoadingDialogHelper(context, "加载中。。。");
            loadingDialog.show();
        }
    }

    @Override
    public void a(int what, q<T> response) {
        int code = response.c().k();
        // Only codes above 400 with a Context toast: 405 gets the first message, e.g. 404 or 500
        // the second, and 400 or below none. onSucceed still runs for all of them.
        if (code > 400 && context != null) {
            if (code == 405) {
                BaseApp.getInstance().showToast(2131165302);
            } else {
                BaseApp.getInstance().showToast(2131165301);
            }
            if (showLoading) loadingDialog.dismiss();
        }
        MyLog.e("responseCode=" + code, "response=" + response.e() + "url=" + response.a());
        if (callback != null) callback.onSucceed(what, response);
        if (cancelOnFinish && request != null) request.x();
    }

    @Override
    public void a(int what, String url, Object tag, Exception exception, int responseCode,
                  long networkMillis) {
        // The first matching exception class picks the toast text; any class not listed gets the
        // generic message.
        if (exception instanceof com.d.a.e.a_2) {
            BaseApp.getInstance().showToast("请检查网络。");
        } else if (exception instanceof com.d.a.e.c) {
            BaseApp.getInstance().showToast("请求超时，网络不好或者服务器不稳定。");
        } else if (exception instanceof com.d.a.e.e) {
            BaseApp.getInstance().showToast("未发现指定服务器。");
        } else if (exception instanceof com.d.a.e.d) {
            BaseApp.getInstance().showToast("URL错误。");
        } else if (exception instanceof com.d.a.e.b_2) {
            BaseApp.getInstance().showToast("没有发现缓存。");
        } else if (exception instanceof ProtocolException) {
            BaseApp.getInstance().showToast("系统不支持的请求方式。");
        } else {
            BaseApp.getInstance().showToast("未知错误");
        }
        MyLog.e("错误：" + responseCode, "exception======" + exception + "  " + exception.getMessage());
        if (callback != null)
            callback.onFailed(what, url, tag, exception, responseCode, networkMillis);
        // x() is also called from b when cancelOnFinish is set.
        if (cancelOnFinish && request != null) request.x();
    }

    @Override
    public void b(int what) {
        if (callback != null) callback.onFinish(what);
        if (showLoading) loadingDialog.dismiss();
        if (cancelOnFinish && request != null) request.x();
    }


}
