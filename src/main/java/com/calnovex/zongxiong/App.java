package com.calnovex.zongxiong;

import android.app.Application;

import com.calnovex.zongxiong.util.WechatShareUtil;

/**
 * The application: registers the app with the WeChat SDK at start-up.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        WechatShareUtil.init(this);
    }
}
