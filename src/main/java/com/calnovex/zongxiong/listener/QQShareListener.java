/*
 * Turns the three outcomes a QQ or QZone share reports into short toasts: success, failure with
 * the SDK's error message, and cancel. It keeps the context it was built with and uses it for each
 * toast.
 */
package com.calnovex.zongxiong.listener;

import android.content.Context;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Receives the result of a QQ / QZone share and tells the user how it went.
 */
public class QQShareListener implements IUiListener {

    private final Context context;

    public QQShareListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError e) {
        // The SDK's errorMessage is appended as given, so the toast reads "分享失败:" followed by that
        // text.
        Toast.makeText(context, "分享失败:" + e.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
    }
}
