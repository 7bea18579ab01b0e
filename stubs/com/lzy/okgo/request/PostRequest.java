/*
 * Stand-in for OkGo's PostRequest (com.lzy.okgo.request), which no registry serves; see OkGo.java.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A form POST: headers and params are collected, then execute() sends the params as a form body
 * (empty when there are none). The body is converted by callback.convertResponse on OkHttp's
 * thread; onSuccess / onError are posted to the main thread. onError covers a network failure, an
 * HTTP status outside 2xx ("HTTP 500 Server Error") and an exception thrown by convertResponse.
 */
public class PostRequest<T> {

    /** One client for every request. */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    /** Marks the request (passed on as the OkHttp request's tag) so requests can be told apart. */
    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** A null value is sent as an empty header. */
    public PostRequest<T> headers(String key, String value) {
        headers.put(key, value == null ? "" : value);
        return this;
    }

    /** A null value is sent as an empty field. */
    public PostRequest<T> params(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build()).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(mainHandler, callback, false, new Response<T>(null, -1, describe(e), e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    if (!response.isSuccessful()) {
                        String message = ("HTTP " + code + " " + response.message()).trim();
                        deliver(mainHandler, callback, false,
                                new Response<T>(null, code, message, new IOException(message)));
                        return;
                    }
                    T body = callback.convertResponse(response);
                    deliver(mainHandler, callback, true, new Response<T>(body, code, response.message(), null));
                } catch (Throwable t) {
                    deliver(mainHandler, callback, false, new Response<T>(null, code, describe(t), t));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(Handler handler, final AbsCallback<T> callback, final boolean success,
                                    final Response<T> response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }

    private static String describe(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
    }
}
