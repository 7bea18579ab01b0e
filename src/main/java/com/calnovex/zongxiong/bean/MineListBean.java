/*
 * Pairs a row's text with an int for its image; there are no setters, so both are fixed in the
 * constructor.
 */
package com.calnovex.zongxiong.bean;

/**
 * One row of the mine screen's list.
 */
public class MineListBean {
    private String content;
    private int imgResorce;

    public MineListBean(String content, int imgResorce) {
        this.content = content;
        this.imgResorce = imgResorce;
    }

    public String getContent() {
        return content;
    }

    public int getImgResorce() {
        return imgResorce;
    }
}
