/*
 * Article details answer: the common article fields plus one content_url string.
 */
package com.calnovex.zongxiong.bean;

public class ColumnDetailsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ArticleBean {
        private String content_url;

        public String getContent_url() {
            return content_url;
        }
    }
}
