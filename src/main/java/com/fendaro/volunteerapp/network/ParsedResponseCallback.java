package com.fendaro.volunteerapp.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.d.a.f.q;

/**
 * Parses the response body with fastjson into the given class. onBeforeRequest runs when the
 * callback is made (just before its request), onAfterRequest when the request has finished.
 * An HTTP error goes to onError; a body whose "rcd" is not 0, or that cannot be parsed, goes to
 * onWarn; otherwise onSuccess receives the parsed bean.
 */
public abstract class ParsedResponseCallback implements RequestListener {
    private final Class<?> clazz;

    public ParsedResponseCallback(Class<?> clazz) {
        this.clazz = clazz;
        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialized.
        onBeforeRequest();
    }

    protected void onBeforeRequest() {
    }

    protected void onAfterRequest() {
    }

    protected void onResponse(String data) {
    }

    protected void onError(String httpStatus, String errorMsg) {
    }

    public void onWarn(String msg, String code) {
    }

    public abstract void onSuccess(Object bean);

    @Override
    public void onFinish(int what) {
        onAfterRequest();
    }

    @Override
    public void onSucceed(int what, q<String> responseString) {
        String data = responseString.e();
        onResponse(data);
        // Status 400 and above goes to onError with the raw body as the message. The body is not
        // parsed.
        int status = responseString.c().k();
        if (status >= 400) {
            onError(String.valueOf(status), data);
            return;
        }
        Object bean;
        try {
            JSONObject json = JSON.parseObject(data);
            String code = json.getString("rcd");
            // A missing rcd counts as success. Only a present value other than "0", such as "-1",
            // becomes a warning.
            if (code != null && !"0".equals(code)) {
                onWarn(json.getString("msg"), code);
                return;
            }
            bean = json.toJavaObject(clazz);
        } catch (RuntimeException e) {
            onWarn(e.getMessage(), null);
            return;
        }
        // This call is outside the try, so an exception thrown by onSuccess is not reported as a
        // warning.
        onSuccess(bean);
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                         long networkMillis) {
        onError(String.valueOf(responseCode), exception.getMessage());
    }
}
