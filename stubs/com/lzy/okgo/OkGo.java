/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: only the members this app calls.
 * OkGo.post(url) builds a PostRequest; PostRequest.execute sends it through OkHttp 3 (one shared
 * OkHttpClient) as a form POST and reports to an AbsCallback on the main thread.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

/**
 * Entry point: starts building a POST request.
 */
public class OkGo {

    private OkGo() {
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
