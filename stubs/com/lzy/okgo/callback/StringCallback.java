/*
 * Stand-in for OkGo's StringCallback (com.lzy.okgo.callback), which no registry serves; see OkGo.java.
 */
package com.lzy.okgo.callback;

/**
 * Callback whose result is the response body as a string.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
