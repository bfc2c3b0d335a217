package com.zentazo.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zentazo.bean.ResponseBase;
import com.zentazo.util.ToastUtils;

/**
 * Both Volley listeners of a GsonRequest. code 1 goes to onRequestSuccess; any other code, and a
 * network error, goes to onReuquestFailed after the message is shown.
 */
public abstract class ResponseCallback<T extends ResponseBase> implements Response.Listener<T>, Response.ErrorListener {

    private final Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(T response) {
        if (response != null && response.code == 1) {
            onRequestSuccess(response);
        } else {
            fail(new ErrorBase(response == null ? "网络异常！" : response.msg));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fail(new ErrorBase("网络异常！"));
    }

    /** Shows the server's message, then hands the error to the caller. */
    private void fail(ErrorBase errorBase) {
        ToastUtils.show(context, errorBase.message);
        onReuquestFailed(errorBase);
    }

    public abstract void onRequestSuccess(T response);

    public abstract void onReuquestFailed(ErrorBase errorBase);
}
