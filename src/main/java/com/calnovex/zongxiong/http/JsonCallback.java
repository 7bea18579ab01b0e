package com.calnovex.zongxiong.http;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * OkGo callback that turns the JSON body into T with Gson. T is read from the type argument of
 * the (usually anonymous) subclass, e.g. {@code new JsonCallback<UserBean>() {...}}.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final Gson GSON = new Gson();

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        String json = response.body().string();
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return GSON.fromJson(json, type);
    }
}
