/*
 * An event carries only its code, and subscribers tell events apart by getCode.
 */
package com.norlaza.lib.util.eventbus;

/**
 * EventBus 事件，code 区分事件类型
 */
public class Event<T> {

    private String code;

    public Event(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
