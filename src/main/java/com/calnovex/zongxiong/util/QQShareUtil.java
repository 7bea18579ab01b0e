package com.calnovex.zongxiong.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.listener.QQShareListener;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Shares a web page (title, summary, link, image) to a QQ friend or to QZone through the QQ SDK;
 * the result is reported by QQShareListener.
 */
public class QQShareUtil {

    private static QQShareUtil instance;

    private QQShareUtil() {
    }

    public static synchronized QQShareUtil getInstance() {
        if (instance == null) {
            instance = new QQShareUtil();
        }
        return instance;
    }

    /** Shares the page to a QQ friend. */
    public void shareTOQQ(String title, String summary, String targetUrl, String imageUrl, Context context, Activity activity) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        Tencent.createInstance(Constant.QQ_APP_ID, context).shareToQQ(activity, params, new QQShareListener(context));
    }

    /** Shares the page to QZone; QZone takes the image as a list of URLs. */
    public void shareTOQZone(String title, String summary, String targetUrl, String imageUrl, Context context, Activity activity) {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
        Tencent.createInstance(Constant.QQ_APP_ID, context).shareToQzone(activity, params, new QQShareListener(context));
    }
}
