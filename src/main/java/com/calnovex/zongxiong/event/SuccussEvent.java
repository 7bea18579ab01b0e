package com.calnovex.zongxiong.event;

/**
 * Posted when WeChat's authorisation has given the user's openId, name and head image.
 */
public class SuccussEvent {
    private String openId;
    private String name;
    private String headImg;

    public SuccussEvent(String openId, String name, String headImg) {
        this.openId = openId;
        this.name = name;
        this.headImg = headImg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }
}
