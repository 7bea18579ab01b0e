package com.calnovex.zongxiong.bean;

public class SubjectDetailsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String summary;
        /** 0 when the logged-in user has the subject as a favourite. */
        private int is_col;

        public String getSummary() {
            return summary;
        }

        public int getIs_col() {
            return is_col;
        }
    }
}
