package com.calnovex.zongxiong.event;

/**
 * An event for the fragments that register with EventBus (BaseLazyFragment hands it on to
 * onReceiverEvent).
 */
public class EventCenter {
}
