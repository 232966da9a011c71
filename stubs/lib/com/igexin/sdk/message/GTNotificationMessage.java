/**
 * Stand-in for the Getui push SDK (a push service, not rebuilt): a notification message.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String messageId;
    private final String title;
    private final String content;

    public GTNotificationMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
