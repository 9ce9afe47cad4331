/*
 * Callback for request results: subclasses must implement onFailure and onSuccess, while onCache
 * and onLoading do nothing unless overridden.
 */
package com.fendaro.volunteerapp.utils;

public abstract class Response {

    public abstract void onFailure(Exception error, String msg);

    public abstract void onSuccess(Object t);

    public void onCache(Object t) {
    }

    public void onLoading(long count, long current) {
    }
}
