package com.calnovex.zongxiong.bean;

/**
 * One subject row, as the subject lists, the search and the favourites list show it.
 */
public class SubjectItemBean {
    private String name;
    private String typeName;
    private String subTypeName;
    private int autoId;

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public int getAutoId() {
        return autoId;
    }
}
