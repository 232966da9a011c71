package com.sy277.app.db.table.message;

/**
 * A stored message.
 * Fields as MyObjectBox's model lists them, named by its secondary (Java) name where it gives one.
 */
public class MessageVo {
    /**
     * 0 until first stored; put then fills in the box's id.
     */
    public long id;
    public int page_type;
    public int message_id;
    public int uid;
    public int is_copy_message_content;
    public String message_title;
    public String message_content;
    public String message_content_action_text;
    public String message_content_action;
    public long message_time;
    /**
     * 0 unread, 1 read.
     */
    public int message_is_read;
    public int message_type;
    public int gameid;
    public int is_go_the_original;
    public int comment_id;
    public String message_tips;
    public int question_id;
    public int action_type;
}
