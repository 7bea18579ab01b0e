/*
 * Stand-in for the QQ Connect SDK's QzoneShare (com.tencent.connect.share), which no registry
 * serves: the Bundle keys of a share to QZone; Tencent.shareToQzone passes them on as Intent extras.
 */
package com.tencent.connect.share;

/**
 * Keys and values of the share Bundle for QZone; the image is an ArrayList&lt;String&gt; of URLs.
 */
public class QzoneShare {

    public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
    /** A web page with text and images. */
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
}
