package com.bradano.common.utils.bean;

/**
 * EventBus payload: a code naming the event and its data.
 */
public class Event<T> {
    /**
     * Receivers match on scode and then check data's type, since one bus carries every code.
     */
    private String scode;
    private T data;

    public Event(String scode, T data) {
        this.scode = scode;
        this.data = data;
    }

    public String getScode() {
        return scode;
    }

    public T getData() {
        return data;
    }
}
