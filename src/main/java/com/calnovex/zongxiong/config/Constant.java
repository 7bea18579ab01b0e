package com.calnovex.zongxiong.config;

public class Constant {
    /** Login token, sent as the "token" header; empty until a login. */
    public static String TOKEN = "";
    /** App id registered with the WeChat SDK. */
    public static final String WECHAT_ID = "wx00a0b0c0d0e0f000";
    /** App id of the QQ share. */
    public static final String QQ_APP_ID = "1100000000";
}
