/*
 * Stand-in for the QQ Connect SDK's Tencent (com.tencent.tauth), which no registry serves: only the
 * share calls this app makes, with no canned success.
 *
 * shareToQQ / shareToQzone start the QQ app's share screen for a result:
 *   activity.startActivityForResult(intent, 10103 for QQ, 10104 for QZone), where the intent has
 *   package "com.tencent.mobileqq", action ACTION_SHARE_TO_QQ or ACTION_SHARE_TO_QZONE, the share
 *   Bundle's fields as extras, and the app id in the extra "appId".
 *   If no such activity exists the listener gets onError(UiError) saying QQ is not installed.
 * The returned result (onActivityResultData / handleResultData) is read from the result Intent:
 *   "result" = "complete": onComplete(JSONObject parsed from the extra "response", JSON text; {} if absent)
 *   "result" = "error":    onError(UiError("errorCode" int, "errorMessage", "errorDetail"))
 *   "result" = "cancel", a null intent, or resultCode RESULT_CANCELED: onCancel()
 *   any other "result" is reported to onError as an unknown result.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Share service: hands a share to the QQ app and reports its result to an IUiListener.
 */
public class Tencent {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_SHARE_TO_QQ = "com.tencent.mobileqq.action.SHARE_TO_QQ";
    public static final String ACTION_SHARE_TO_QZONE = "com.tencent.mobileqq.action.SHARE_TO_QZONE";
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    /** UiError codes raised by this class itself. */
    public static final int ERROR_QQ_NOT_INSTALLED = -1;
    public static final int ERROR_BAD_RESULT = -2;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_TO_QQ, REQUEST_QQ_SHARE, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_TO_QZONE, REQUEST_QZONE_SHARE, params, listener);
    }

    private void share(Activity activity, String action, int requestCode, Bundle params, IUiListener listener) {
        Intent intent = new Intent(action).setPackage(QQ_PACKAGE).putExtras(params).putExtra("appId", appId);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ", "no activity for " + action));
        }
    }

    /** Hands the result of a share request (10103 / 10104) to the listener; false for other requests. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            handleResultData(data, listener);
        }
        return true;
    }

    /** Reads a returned result (see the top of this file) and reports it to the listener. */
    public static void handleResultData(Intent data, IUiListener listener) {
        String result = data == null ? "cancel" : data.getStringExtra("result");
        if ("complete".equals(result)) {
            String response = data.getStringExtra("response");
            try {
                listener.onComplete(new JSONObject(response == null ? "{}" : response));
            } catch (JSONException e) {
                listener.onError(new UiError(ERROR_BAD_RESULT, "返回数据格式错误", response));
            }
        } else if ("error".equals(result)) {
            listener.onError(new UiError(data.getIntExtra("errorCode", ERROR_BAD_RESULT),
                    data.getStringExtra("errorMessage"), data.getStringExtra("errorDetail")));
        } else if ("cancel".equals(result)) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(ERROR_BAD_RESULT, "未知的分享结果", String.valueOf(result)));
        }
    }
}
