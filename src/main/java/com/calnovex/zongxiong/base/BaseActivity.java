package com.calnovex.zongxiong.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Base of all activities: holds the modal loading dialog that screens show while a request runs.
 */
public class BaseActivity extends Activity {

    private ProgressDialog loadingDialog;

    /**
     * Shows the loading dialog; does nothing if it is already showing.
     */
    public void showLoading(Context context) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Closes the loading dialog if it is showing; safe to call when none was shown.
     */
    public void dissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    protected void onDestroy() {
        // Closed here so the dialog's window does not outlive the activity.
        dissLoading();
        super.onDestroy();
    }
}
