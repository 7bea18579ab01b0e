/*
 * Favourites list answer: code and message, plus the favourited subjects as SubjectItemBean rows.
 */
package com.calnovex.zongxiong.bean;

import java.util.List;

public class CollectionListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends SubjectItemBean {
    }
}
