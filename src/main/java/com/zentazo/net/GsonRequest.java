/*
 * A Volley request that sends params as its form body and turns the JSON answer into an instance
 * of clazz with Gson. Volley runs parseNetworkResponse on a worker thread and then deliverResponse
 * on the main thread; decoding or JSON errors become a ParseError for the error listener.
 */
package com.zentazo.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Sends params as a form body and parses the answer into clazz with Gson.
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * One Gson for every request; Gson instances are thread-safe, so worker threads can share it.
     */
    private static final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
    }

    /** A field left null (an optional picture not chosen) goes out empty, as Volley refuses null. */
    @Override
    protected Map<String, String> getParams() {
        // Nulls are overwritten in the caller's own map, so the map stays changed for anyone still
        // holding it.
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) if (e.getValue() == null) e.setValue("");
        return params;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to UTF-8 when none is
            // given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // An empty body parses to null, so the listener must handle a null response.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
