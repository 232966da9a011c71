package com.sy277.app.push;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

/**
 * Receives the push SDK's callbacks; each is only logged.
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
        if (msg == null) return;
        byte[] payload = msg.getPayload();
        Log.d(TAG, "message " + msg.getMessageId() + ": "
                + (payload == null ? "" : new String(payload, StandardCharsets.UTF_8)));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "online: " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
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
