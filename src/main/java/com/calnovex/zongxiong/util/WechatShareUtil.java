package com.calnovex.zongxiong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnovex.zongxiong.config.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shares a web page to WeChat (chat or moments) through the WeChat SDK. init registers the app
 * with WeChat at start; the share fetches a small thumbnail from the image URL off the main
 * thread, then sends the request on the main thread.
 */
public class WechatShareUtil {

    /** Longest side of the thumbnail in pixels. */
    private static final int THUMB_SIZE = 150;
    /** WeChat's limit on the thumbnail data. */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    private static WechatShareUtil instance;
    private static Context appContext;
    private static IWXAPI api;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    private WechatShareUtil() {
    }

    /** Keeps the application context and registers the app id with WeChat; called by the App. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(appContext, Constant.WECHAT_ID, true);
        api.registerApp(Constant.WECHAT_ID);
    }

    public static synchronized WechatShareUtil getInstance() {
        if (instance == null) {
            instance = new WechatShareUtil();
        }
        return instance;
    }

    /**
     * Shares the page at url with its title, description and a thumbnail from imageUrl (sent
     * without one if it can't be fetched). scene: SendMessageToWX.Req.WXSceneSession (chat) or
     * WXSceneTimeline (moments).
     */
    public void shareUrlToWx(final String url, final String title, final String description,
                             final String imageUrl, final int scene) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] thumbData = fetchThumb(imageUrl);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        send(url, title, description, thumbData, scene);
                    }
                });
            }
        }).start();
    }

    private void send(String url, String title, String description, byte[] thumbData, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumbData != null) {
            msg.thumbData = thumbData;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        if (!api.sendReq(req)) {
            Toast.makeText(appContext, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the image and turns it into JPEG bytes of at most THUMB_MAX_BYTES, or null when
     * that fails. Runs off the main thread.
     */
    private byte[] fetchThumb(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        Bitmap source;
        try (Response response = client.newCall(new Request.Builder().url(imageUrl).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return null;
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(source.getWidth(), source.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(source,
                Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        if (thumb != source) {
            source.recycle();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > THUMB_MAX_BYTES && quality > 10);
        thumb.recycle();
        return out.size() <= THUMB_MAX_BYTES ? out.toByteArray() : null;
    }
}
