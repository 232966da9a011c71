/*
 * Most SDK callbacks here only log. onReceiveMessageData turns the payload into a MessageVo, fills
 * in a missing uid and time, marks it unread, saves it through MessageDbHelper and then posts a
 * MessageEvent.
 */
package com.sy277.app.push;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.sy277.app.db.table.message.MessageDbHelper;
import com.sy277.app.db.table.message.MessageVo;
import com.sy277.app.model.UserInfoModel;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * Receives the push SDK's callbacks; each is logged. A pass-through message (JSON of a MessageVo)
 * is stored for the logged-in user, or the uid it names, as unread, and a MessageEvent posted.
 */
public class PushIntentService extends GTIntentService {
    private static final String TAG = "PushIntentService";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "service pid: " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.d(TAG, "client id: " + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null message or payload returns early, and nothing is stored.
        if (msg == null) return;
        byte[] payload = msg.getPayload();
        Log.d(TAG, "message " + msg.getMessageId() + ": "
                + (payload == null ? "" : new String(payload, StandardCharsets.UTF_8)));
        if (payload == null) return;
        // The payload is read as UTF-8 JSON into a MessageVo.
        MessageVo message = new Gson().fromJson(new String(payload, StandardCharsets.UTF_8), MessageVo.class);
        UserInfoModel user = UserInfoModel.getInstance();
        // A uid of 0 means the payload named no user, so the logged-in user's uid is used; with
        // nobody logged in it stays 0.
        if (message.uid == 0 && user.isLogined()) message.uid = user.getUserInfo().getUid();
        // A missing time becomes the current time in seconds: 5500 ms gives 5.
        if (message.message_time == 0) message.message_time = System.currentTimeMillis() / 1000;
        // The message is stored unread, whatever the payload said.
        message.message_is_read = 0;
        MessageDbHelper.getInstance().saveMessage(message);
        // The event is posted after the save, so subscribers that read the database already find
        // the message.
        EventBus.getDefault().post(new MessageEvent(message));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "online: " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // Null results are ignored rather than logged.
        if (cmdMessage == null) return;
        Log.d(TAG, "command result: " + cmdMessage.getAction());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        if (msg == null) return;
        Log.d(TAG, "notification arrived: " + msg.getTitle());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        if (msg == null) return;
        Log.d(TAG, "notification clicked: " + msg.getTitle());
    }
}
