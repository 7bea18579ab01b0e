package com.calnovex.zongxiong.bean;

/**
 * One department tab of the home grid.
 */
public class HomeTabBean {
    private String tabStr;
    private int tabImg;
    private int tabId;
    /** The department id that SubjectActivity asks the API for. */
    private String typeId;

    public HomeTabBean(String tabStr, int tabImg, int tabId, String typeId) {
        this.tabStr = tabStr;
        this.tabImg = tabImg;
        this.tabId = tabId;
        this.typeId = typeId;
    }

    public String getTabStr() {
        return tabStr;
    }

    public int getTabImg() {
        return tabImg;
    }

    public String getTypeId() {
        return typeId;
    }
}
