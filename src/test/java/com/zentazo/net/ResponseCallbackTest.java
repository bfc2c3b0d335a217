/*
 * Checks how ResponseCallback sorts a server reply into success or failure. answer() has
 * GsonRequest parse a JSON body into a ResponseBase and hands it to onResponse. The anonymous
 * subclass records which hook fired in the success and failed fields. JUnit makes a fresh instance
 * for each test, so both fields start null in each one.
 */
package com.zentazo.net;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.zentazo.bean.ResponseBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {
    private String success, failed;

    private final ResponseCallback<ResponseBase> callback = new ResponseCallback<ResponseBase>(RuntimeEnvironment.getApplication()) {
        @Override
        public void onRequestSuccess(ResponseBase response) {
            success = response.msg;
        }

        @Override
        public void onReuquestFailed(ErrorBase errorBase) {
            failed = errorBase.message;
        }
    };

    /** The server's JSON parsed by GsonRequest, then handed to the callback. */
    private void answer(String json) {
        GsonRequest<ResponseBase> request = new GsonRequest<>(Request.Method.POST, "http://mall.example/x",
                ResponseBase.class, null, null, callback, callback);
        Response<ResponseBase> r = request.parseNetworkResponse(new NetworkResponse(json.getBytes(StandardCharsets.UTF_8)));
        // parseNetworkResponse only parses the body and no request queue delivers the result, so
        // the test passes it to the callback itself.
        callback.onResponse(r.result);
    }

    @Test
    public void codeOneIsSuccessOtherCodesFailWithServerMsg() {
        answer("{\"code\":1,\"msg\":\"ok\"}");
        assertEquals("ok", success);
        assertNull(failed);

        // The first answer left success at "ok", so it is cleared here or the null check below
        // could not tell whether the second answer reached the success hook. failed is still null
        // and needs no reset.
        success = null;
        answer("{\"code\":0,\"msg\":\"请先设置交易密码!\"}");
        assertNull(success);
        assertEquals("请先设置交易密码!", failed);
    }

    @Test
    public void volleyErrorFailsWithNetworkMessage() {
        // The Volley error path reports a fixed network message of its own instead of a server
        // msg.
        callback.onErrorResponse(new NoConnectionError());
        assertNull(success);
        assertEquals("网络异常！", failed);
    }
}
