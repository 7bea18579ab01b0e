/*
 * Subject list answer: data wraps a list of rows that take SubjectItemBean's fields and add none
 * of their own.
 */
package com.calnovex.zongxiong.bean;

import java.util.List;

public class SubjectBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends SubjectItemBean {
        }
    }
}
