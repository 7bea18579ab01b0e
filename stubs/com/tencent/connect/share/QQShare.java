/*
 * Stand-in for the QQ Connect SDK's QQShare (com.tencent.connect.share), which no registry serves:
 * the Bundle keys of a share to a QQ friend; Tencent.shareToQQ passes them on as Intent extras.
 */
package com.tencent.connect.share;

/**
 * Keys and values of the share Bundle for a QQ friend.
 */
public class QQShare {

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    /** A web page: title, summary, link and image. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
}
