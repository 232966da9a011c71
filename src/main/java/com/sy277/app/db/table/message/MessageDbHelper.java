package com.sy277.app.db.table.message;

import com.sy277.app.db.DBUtils;
import com.sy277.app.model.UserInfoModel;

import java.util.List;

import io.objectbox.Box;

/**
 * The pushed messages kept in the app's box store (MessageVo), each for one user, with its read
 * state. The queries answer for the logged-in user.
 */
public class MessageDbHelper {
    private static final MessageDbHelper INSTANCE = new MessageDbHelper();

    public static MessageDbHelper getInstance() {
        return INSTANCE;
    }

    private Box<MessageVo> box() {
        return DBUtils.INSTANCE.getMessageBox();
    }

    private static int uid() {
        UserInfoModel user = UserInfoModel.getInstance();
        // Logged out, this is 0, so the queries then match messages stored with uid 0.
        return user.isLogined() ? user.getUserInfo().getUid() : 0;
    }

    public void saveMessage(MessageVo message) {
        box().put(message);
    }

    /** The user's messages, newest first. */
    public List<MessageVo> getMessages() {
        return box().query().equal(MessageVo_.uid, uid()).orderDesc(MessageVo_.message_time).build().find();
    }

    public long getAllUnReadMessageCount() {
        // Unread means message_is_read is 0; setRead writes 1.
        return box().query().equal(MessageVo_.uid, uid()).equal(MessageVo_.message_is_read, 0).build().count();
    }

    public void setRead(MessageVo message) {
        // Changes the caller's object too; with id 0 the put stores a new message instead.
        message.message_is_read = 1;
        box().put(message);
    }
}
