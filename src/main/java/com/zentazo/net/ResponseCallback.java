package com.zentazo.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zentazo.bean.ResponseBase;

/**
 * Both Volley listeners of a GsonRequest. code 1 goes to onRequestSuccess; any other code, and a
 * network error, goes to onReuquestFailed.
 */
public abstract class ResponseCallback<T extends ResponseBase> implements Response.Listener<T>, Response.ErrorListener {

    public ResponseCallback(Context context) {
    }

    @Override
    public void onResponse(T response) {
        if (response != null && response.code == 1) {
            onRequestSuccess(response);
        } else {
            onReuquestFailed(new ErrorBase(response == null ? "网络异常！" : response.msg));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onReuquestFailed(new ErrorBase("网络异常！"));
    }

    public abstract void onRequestSuccess(T response);

    public abstract void onReuquestFailed(ErrorBase errorBase);
}
