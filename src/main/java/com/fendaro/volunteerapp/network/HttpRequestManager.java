/*
 * Builds HTTP requests with the com.d.a library and hands them to the shared RequestExecutor
 * together with the callback that will handle the result. Each send method creates a new request
 * from the URL, with the POST methods also passing the map, sets network-only or default mode and
 * timeouts, and uses a fixed what code: 0 sendGet, 1 getRequest, 2 postRequest, 3 postNoContext, 4
 * both swipe lists, 5 postPullList. The list methods take views and an adapter so their callbacks
 * update the UI directly; the others pass results to a RequestListener. The last built request is
 * kept in one field for cancelRequest.
 */
package com.fendaro.volunteerapp.network;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.m;
import com.d.a.n;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;

public class HttpRequestManager {
    /**
     * Shared by every send method and overwritten by each, so with several requests in flight it
     * refers only to the most recent one.
     */
    private m<String> request = null;
    /**
     * 单例对象
     */
    private static HttpRequestManager instance;

    private HttpRequestManager() {
        if (request != null)
            request.a(com.d.a.f.a_2.DEFAULT);
    }

    /**
     * Creates the single instance on first use, taking the class lock only while it is still null.
     */
    public static HttpRequestManager getInstance() {
        if (instance == null) {
            synchronized (HttpRequestManager.class) {
                if (instance == null)
                    instance = new HttpRequestManager();
            }
        }
        return instance;
    }

    /**
     * 简单get请求
     */
    public void sendGet(int timeout, String url, boolean cancelOnFinish, boolean isShowLoading, RequestListener listener) {
        request = com.d.a.j.a(url);
        request.a(com.d.a.f.a_2.ONLY_REQUEST_NETWORK);//仅仅请求网络，不使用缓存
        // The caller's timeout goes to both b and c, where the POST methods use fixed values.
        request.b(timeout);
        request.c(timeout);
        // Runs without a Context, so RequestCallbackAdapter skips its status-code toasts for this
        // request.
        RequestExecutor.getInstance().execute(0, request, new RequestListenerCallback(
                this, listener), cancelOnFinish, isShowLoading);
    }

    /**
     * 简单的post请求
     */
    public void postNoContext(String url, Map<String, String> map, boolean cancelOnFinish, boolean isShowLoading,
                              RequestListener listener) {
        request = com.d.a.j.a(url, n.POST);
        request.a(com.d.a.f.a_2.ONLY_REQUEST_NETWORK);//仅仅请求网络，不使用缓存
        request.b(10 * 1000);
        request.c(10 * 1000);
        request.a(map);
        RequestExecutor.getInstance().execute(3, request, new NoContextListenerCallback(
                this, listener), cancelOnFinish, isShowLoading);
    }

    /**
     * 简单的请求
     */
    public void getRequest(Context context, String url, boolean cancelOnFinish, boolean isShowLoading,
                           RequestListener listener) {
        request = com.d.a.j.a(url);
        request.a(com.d.a.f.a_2.ONLY_REQUEST_NETWORK);//仅仅请求网络，不使用缓存
        // Only b is set here; c keeps whatever the library gives a new request.
        request.b(10 * 1000);// 设置连接超时时间。
        RequestExecutor.getInstance().execute(context, 1, request, new SimpleListenerCallback(
                this, listener), cancelOnFinish, isShowLoading);
    }

    /**
     * 简单的post请求
     */
    public void postRequest(Context context, String url, Map<String, String> map, boolean cancelOnFinish, boolean isShowLoading,
                            RequestListener listener) {
        request = com.d.a.j.a(url, n.POST);
        request.a(com.d.a.f.a_2.ONLY_REQUEST_NETWORK);//仅仅请求网络，不使用缓存
        request.b(10 * 1000);
        request.c(10 * 1000);
        request.a(map);
        RequestExecutor.getInstance().execute(context, 2, request, new PostListenerCallback(this, listener), cancelOnFinish, isShowLoading);
    }

    /**
     * 简单的post请求，结果交给ICallback
     */
    public void postRequest(Context context, String url, Map<String, String> map, boolean cancelOnFinish, boolean isShowLoading,
                            ICallback callback) {
        // Wraps the ICallback in an ICallbackListener and reuses the overload above, so it gets
        // what code 2 and PostListenerCallback.
        postRequest(context, url, map, cancelOnFinish, isShowLoading, new ICallbackListener(callback));
    }

    /**
     * post请求，加载更多数据追加到列表
     */
    public <T> void postPullList(Context context, String url, Map<String, String> map,
                                 PullToRefreshListView pullListView, GenericListAdapter<T> adapter,
                                 TypeReference<ResponBean<T>> type, boolean cancelOnFinish,
                                 boolean isShowLoading, View emptyView) {
        request = com.d.a.j.a(url, n.POST);
        request.a(com.d.a.f.a_2.ONLY_REQUEST_NETWORK);//仅仅请求网络，不使用缓存
        // No timeouts are set for pull-to-load requests.
        request.a(map);
        RequestExecutor.getInstance().execute(context, 5, request, new PullListCallback(
                this, pullListView, type, adapter, emptyView), cancelOnFinish, isShowLoading);
    }

    /**
     * 简单的post请求,有缓存数据，请使用
     */
    public <T> void postSwipeListWithCache(Context context, String url,
                                           Map<String, String> map, SwipeRefreshLayout swipeRefreshLayout,
                                           GenericListAdapter<T> adapter, TypeReference<ResponBean<T>> type,
                                           boolean cancelOnFinish, boolean isShowLoading, View emptyView,
                                           String key) {
        // Cached rows, if any, are shown before the request is sent, so the list fills at once and
        // CacheListCallback later replaces them; e.g. a first visit finds nothing under key and
        // the list waits for the network.
        ResponBean<T> mCache = (ResponBean<T>) BaseApp.getAppConfig().getAsObject(key);
        if (mCache != null) {
            adapter.setItems(mCache.getDataList());
            MyLog.e("mCache-size:", mCache.getDataList().size() + "-----" + key);
        }
        request = com.d.a.j.a(url, n.POST);
        request.a(com.d.a.f.a_2.ONLY_REQUEST_NETWORK);//仅仅请求网络，不使用缓存
        request.a(map);
        RequestExecutor.getInstance().execute(context, 4, request, new CacheListCallback(
                this, key, swipeRefreshLayout, type, adapter, emptyView), cancelOnFinish, isShowLoading);
    }

    /**
     * 简单的post请求,有缓存数据，请使用
     */
    public <T> void postSwipeList(Context context, String url, Map<String, String> map,
                                  SwipeRefreshLayout swipeRefreshLayout, GenericListAdapter<T> adapter,
                                  TypeReference<ResponBean<T>> type, boolean cancelOnFinish,
                                  boolean isShowLoading, View emptyView) {
        request = com.d.a.j.a(url, n.POST);
        // Unlike the other methods this uses the DEFAULT mode, with 15 000 ms passed to b and 10
        // 000 ms to c.
        request.a(com.d.a.f.a_2.DEFAULT);//默认
        request.b(15 * 1000);
        request.c(10 * 1000);
        request.a(map);
        RequestExecutor.getInstance().execute(context, 4, request, new SwipeListCallback(
                this, swipeRefreshLayout, type, adapter, emptyView), cancelOnFinish, isShowLoading);
    }

    /**
     * 取消请求。
     */
    public void cancelRequest() {
        // Does nothing when the field is null; otherwise calls x() on the last request, then the
        // executor's stopAll and cancelAll, and clears the field so a second call does nothing
        // until another request is built.
        if (request != null) {
            request.x();
            RequestExecutor.getInstance().stopAll();
            RequestExecutor.getInstance().cancelAll();
            request = null;
        }
    }


}
