/*
 * Reads the stored push messages from MessageDbHelper into a list and reloads them whenever a
 * MessageEvent arrives. Opening an unread message marks it read in the database, then posts a
 * MessageEvent. onMessageEvent answers that event by reloading, which redraws the row without its
 * unread badge.
 */
package com.sy277.app.core.view.message;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvinix.base.AbsViewModel;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.db.table.message.MessageDbHelper;
import com.sy277.app.db.table.message.MessageVo;
import com.sy277.app.push.MessageEvent;
import com.sy277.app1.ParseTimeKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's pushed messages, newest first; a tapped one opens and is kept as read.
 */
public class MessageMainFragment extends BaseFragment<AbsViewModel> {
    private BaseQuickAdapter<MessageVo, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_me_list;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        showSuccess();
        initActionBackBarAndTitle(R.string.wodexiaoxi);
        // The adapter starts with null data; load fills it at the end of initView.
        mAdapter = new BaseQuickAdapter<MessageVo, BaseViewHolder>(R.layout.item_message, null) {
            @Override
            protected void convert(BaseViewHolder helper, MessageVo item) {
                helper.setText(R.id.tv_title, item.message_title)
                        .setText(R.id.tv_content, item.message_content)
                        .setText(R.id.tv_time, ParseTimeKt.parseTime(item.message_time * 1000, "yyyy-MM-dd HH:mm"))
                        .setVisible(R.id.tv_unread, item.message_is_read == 0);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> open(mAdapter.getItem(position)));
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(_mActivity));
        list.setAdapter(mAdapter);
        load();
    }

    private void load() {
        // setNewData replaces the whole list, so each reload shows exactly what the database holds
        // at that moment.
        mAdapter.setNewData(MessageDbHelper.getInstance().getMessages());
    }

    private void open(MessageVo message) {
        // Only an unread message writes to the database and posts the event, so reopening a read
        // message just shows the dialog again.
        if (message.message_is_read == 0) {
            MessageDbHelper.getInstance().setRead(message);
            EventBus.getDefault().post(new MessageEvent(message));
        }
        new AlertDialog.Builder(_mActivity)
                .setTitle(message.message_title)
                .setMessage(message.message_content)
                .setPositiveButton(R.string.base_ok, null)
                .show();
    }

    /**
     * Runs on the main thread for any MessageEvent, including the one posted by open, and rebuilds
     * the list from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        load();
    }
}
