package com.sy277.app.push;

import com.sy277.app.db.table.message.MessageVo;

/**
 * Posted on EventBus when a message was stored or read.
 */
public class MessageEvent {
    /**
     * From PushIntentService, this is the saved object itself, with uid and time filled in.
     */
    public final MessageVo message;

    public MessageEvent(MessageVo message) {
        this.message = message;
    }
}
