package com.calnovex.zongxiong.bean;

/**
 * What every API answer carries: a code (2000 is success) and a message.
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
