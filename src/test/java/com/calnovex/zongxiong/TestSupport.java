package com.calnovex.zongxiong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the tests share: the API stand-in (started here on localhost:8080 unless one already runs
 * there), waiting for answers on the main looper, and a user logged in to the API.
 */
public final class TestSupport {
    /** Kept in the system properties, which every Robolectric sandbox shares. */
    private static final String SERVER = "apistub.server";

    private TestSupport() {
    }

    /**
     * Starts the API stand-in unless something already answers on port 8080; resets the token,
     * ButterKnife's click debounce, whose re-enabling task Robolectric drops between tests, and
     * Glide, whose image loads still in flight would never end, their answers being dropped too.
     */
    public static void startApi() throws IOException, ReflectiveOperationException {
        Constant.TOKEN = "";
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        synchronized (System.getProperties()) {
            try (Socket ignored = new Socket("localhost", 8080)) {
                return;
            } catch (IOException notRunning) {
                System.getProperties().put(SERVER, ApiServer.start(8080));
            }
        }
    }

    /** Runs action while the API can't be reached, then starts it again. */
    public static void withApiDown(Runnable action) throws IOException {
        HttpServer server = (HttpServer) System.getProperties().get(SERVER);
        if (server == null) {
            throw new IllegalStateException("the API stand-in was started outside the tests; stop it");
        }
        server.stop(0);
        try {
            action.run();
        } finally {
            System.getProperties().put(SERVER, ApiServer.start(8080));
        }
    }

    /** Runs the main looper until condition holds; the HTTP answers arrive from other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs openId in to the API as the WeChat login does and returns the token. */
    public static String apiLogin(String openId) throws IOException {
        FormBody form = new FormBody.Builder().add("openId", openId).add("nickName", "测试用户")
                .add("headImgUrl", "").build();
        Request request = new Request.Builder().url(ApiConfigs.WECHAT_LOGIN).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
        }
    }
}
