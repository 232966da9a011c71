package com.sy277.app.core.view.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.sy277.app.R;
import com.sy277.app.core.view.pay.PayScreens;
import com.sy277.app.db.table.message.MessageDbHelper;
import com.sy277.app.push.PushIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MessageMainTest {
    static void push(String json) {
        new PushIntentService().onReceiveMessageData(null, new GTTransmitMessage("m", "t", json.getBytes(StandardCharsets.UTF_8)));
    }

    /** A pushed message is listed unread; opened, it stays read. Another user's message is not listed. */
    @Test
    public void aReceivedMessageIsListedAndKeptRead() throws Exception {
        PayScreens s = new PayScreens();
        push("{\"message_title\":\"充值到账\",\"message_content\":\"您充值的100平台币已到账\",\"message_time\":1700000000}");
        push("{\"uid\":10002,\"message_title\":\"别人的消息\"}");
        assertEquals(1, MessageDbHelper.getInstance().getAllUnReadMessageCount());

        s.open(new MessageMainFragment());
        RecyclerView list = s.view(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unread).getVisibility());
        s.clickRow(R.id.rv_list, 0);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您充值的100平台币已到账", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, MessageDbHelper.getInstance().getAllUnReadMessageCount());

        s.open(new MessageMainFragment());
        PayScreens.idle();
        assertEquals(View.INVISIBLE, ((RecyclerView) s.view(R.id.rv_list)).getChildAt(0).findViewById(R.id.tv_unread).getVisibility());
    }
}
