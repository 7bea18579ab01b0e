package com.calnovex.zongxiong.bean;

/**
 * What every article carries: its id, title and description (the source).
 */
public class ArticleBean {
    private int id;
    private String title;
    private String description;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
