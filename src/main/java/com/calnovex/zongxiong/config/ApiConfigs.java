package com.calnovex.zongxiong.config;

/**
 * Addresses of the app's web API. Every endpoint is built on HOST, the one setting that says
 * where the API runs (here the API stand-in in stubs/, on this machine).
 */
public class ApiConfigs {
    public static final String HOST = "http://localhost:8080";

    public static final String TOKEN_LOGIN = HOST + "/user/tokenLogin";
    public static final String WECHAT_LOGIN = HOST + "/user/wechatLogin";
    public static final String EXIT_LOGIN = HOST + "/user/exitLogin";
    public static final String FEED_BACK = HOST + "/user/feedBack";
    public static final String ART_LIST = HOST + "/article/artList";
    public static final String FIND_LIST = HOST + "/article/findList";
    public static final String CULUMN_DETAILS = HOST + "/article/details";
    public static final String SUBJECT_LIST = HOST + "/subject/typeList";
    public static final String SUB_INFO_LIST = HOST + "/subject/infoList";
    public static final String SUB_SCREEN = HOST + "/subject/screen";
    public static final String GET_SEARCH_CONTENT = HOST + "/subject/search";
    public static final String SUB_INFO = HOST + "/subject/info";
    public static final String COLLECTION = HOST + "/collection/toggle";
    public static final String COLLECTION_LIST = HOST + "/collection/list";

    /** WeChat's OAuth web API: code -> access_token and openid; those -> nickname and head image. */
    public static final String WX_ACCESS_TOKEN = HOST + "/sns/oauth2/access_token";
    public static final String WX_USER_INFO = HOST + "/sns/userinfo";
}
