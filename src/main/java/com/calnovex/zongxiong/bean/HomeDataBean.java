/*
 * Home screen answer: data holds one headline article and a list of pushed articles, both sharing
 * ArticleBean's fields.
 */
package com.calnovex.zongxiong.bean;

import java.util.List;

public class HomeDataBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** The headline article. */
        private ZxArtBean zxArt;
        private List<TodayPushBean> todayPush;

        public ZxArtBean getZxArt() {
            return zxArt;
        }

        public List<TodayPushBean> getTodayPush() {
            return todayPush;
        }

        public static class ZxArtBean extends ArticleBean {
        }

        public static class TodayPushBean extends ArticleBean {
            /**
             * A list here, so one pushed article can carry several thumbnail strings, where
             * FindListBean's items have one.
             */
            private List<String> thumbnail;

            public List<String> getThumbnail() {
                return thumbnail;
            }
        }
    }
}
