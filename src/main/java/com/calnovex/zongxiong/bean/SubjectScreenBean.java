/*
 * Sub-department filter answer: data lists subId and subName pairs. Gson leaves select false when
 * the JSON lacks it, so every entry starts unselected until the screen calls setSelect.
 */
package com.calnovex.zongxiong.bean;

import java.util.List;

public class SubjectScreenBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String subId;
        private String subName;
        /** Set on the screen only: the sub-department the list is filtered by. */
        private boolean select;

        public String getSubId() {
            return subId;
        }

        public String getSubName() {
            return subName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
