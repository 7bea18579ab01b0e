/*
 * Department list answer: data is a list of typeId and typeName pairs; MoreSubjectActivity shows
 * typeName and passes typeId on.
 */
package com.calnovex.zongxiong.bean;

import java.util.List;

/**
 * All departments, for the "more" screen.
 */
public class MoreSubjectBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
