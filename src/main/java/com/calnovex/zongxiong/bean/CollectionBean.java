package com.calnovex.zongxiong.bean;

/**
 * Answer of the favourite toggle: only the code and message are read.
 */
public class CollectionBean extends BaseBean {
}
