package com.sy277.app.core.ui.eventbus;

/**
 * An app event posted on EventBus: a code saying what happened and an optional payload.
 */
public class EventCenter<T> {

    private final int eventCode;
    private final T data;

    /**
     * A code-only event: getData() then returns null.
     */
    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
