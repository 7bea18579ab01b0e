/*
 * Stand-in for OkGo's AbsCallback (com.lzy.okgo.callback), which no registry serves; see OkGo.java.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Receives the outcome of a request: convertResponse turns the raw response into T on the
 * background thread; onSuccess / onError then run on the main thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
