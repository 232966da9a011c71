/*
 * Binds one comment row and wires its like and reply actions to the GameDetailInfoFragment that
 * owns the adapter. page() returns that fragment, and both actions do nothing when the holder sits
 * in any other fragment or when checkLogin refuses. Replies are sent from a dialog whose send
 * button is rebound after show, so the dialog stays open on empty text. Because rows are recycled,
 * the reply preview is rebuilt from scratch on each bind.
 */
package com.sy277.app.core.view.community.comment.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.community.CommunityInfoVo;
import com.sy277.app.core.data.model.community.comment.CommentInfoVo;
import com.sy277.app.core.view.game.GameDetailInfoFragment;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.utils.BTUtils;

/**
 * A game comment: who wrote it and when, the text, its likes and its first replies. Liking and
 * replying go through the game's detail page.
 */
public class CommentItemHolder extends AbsItemHolder<CommentInfoVo.DataBean, CommentItemHolder.ViewHolder> {
    /**
     * Upper limit on the reply lines previewed under a comment. A comment with 5 replies shows 3
     * of them, while one with 2 replies shows 2.
     */
    private static final int SHOWN_REPLIES = 3;

    public CommentItemHolder(Context context) {
        super(context);
    }

    /**
     * Declared as an inner class so its field initializers can call findViewById. Java runs those
     * initializers after super(itemView), so the item view is already set when the lookups happen.
     */
    public class ViewHolder extends AbsHolder {
        private final ImageView mIvIcon = findViewById(R.id.iv_comment_user_icon);
        private final TextView mTvName = findViewById(R.id.tv_comment_user_name);
        private final TextView mTvTime = findViewById(R.id.tv_comment_time);
        private final TextView mTvContent = findViewById(R.id.tv_comment_content);
        private final TextView mTvLike = findViewById(R.id.tv_comment_like);
        private final TextView mTvReply = findViewById(R.id.tv_comment_reply);
        private final LinearLayout mLlReplies = findViewById(R.id.ll_comment_replies);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_comment;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CommentInfoVo.DataBean data) {
        CommunityInfoVo user = data.getCommunity_info();
        // A missing community_info still binds the row: the icon falls back to the launcher image
        // and the name is left blank.
        GlideUtils.loadCircleImage(mContext, user == null ? null : user.getUser_icon(), holder.mIvIcon, R.mipmap.ic_launcher, 0, 0);
        holder.mTvName.setText(user == null ? "" : user.getUser_nickname());
        // The stored time is multiplied by 1000 before formatting, so it is read as seconds.
        holder.mTvTime.setText(BTUtils.INSTANCE.formatTimeStamp(data.getAdd_time() * 1000, "yyyy-MM-dd HH:mm"));
        holder.mTvContent.setText(data.getContent());
        holder.mTvLike.setText(String.valueOf(data.getLike_count()));
        holder.mTvLike.setSelected(data.getMe_like() == 1);
        holder.mTvLike.setOnClickListener(v -> {
            GameDetailInfoFragment page = page();
            // Taps on a comment already liked by the user are ignored, as are taps when the owning
            // page is not a game detail page or login is refused.
            if (page == null || data.getMe_like() == 1 || !page.checkLogin()) return;
            page.setCommentLike(data.getCid());
        });
        holder.mTvReply.setText(String.valueOf(data.getReply_count()));
        holder.mTvReply.setOnClickListener(v -> reply(data));

        // Clears the reply views left over from the comment this recycled row showed before, so
        // they do not pile up.
        holder.mLlReplies.removeAllViews();
        List<CommentInfoVo.ReplyInfoVo> replies = data.getReply_list();
        // The reply area is hidden for both a null and an empty list. Only the null case needs the
        // early return, because the loop below adds nothing for an empty one.
        holder.mLlReplies.setVisibility(replies == null || replies.isEmpty() ? View.GONE : View.VISIBLE);
        if (replies == null) return;
        for (int i = 0; i < replies.size() && i < SHOWN_REPLIES; i++) {
            CommentInfoVo.ReplyInfoVo reply = replies.get(i);
            TextView tv = new TextView(mContext);
            String name = reply.getCommunity_info() == null ? "" : reply.getCommunity_info().getUser_nickname();
            // Each reply line reads as the nickname, a full-width colon, then the text. The
            // nickname is empty when the reply has no community_info.
            tv.setText(name + "：" + reply.getContent());
            holder.mLlReplies.addView(tv);
        }
    }

    private GameDetailInfoFragment page() {
        return _mFragment instanceof GameDetailInfoFragment ? (GameDetailInfoFragment) _mFragment : null;
    }

    private void reply(CommentInfoVo.DataBean data) {
        GameDetailInfoFragment page = page();
        if (page == null || !page.checkLogin()) return;
        EditText input = new EditText(mContext);
        input.setHint(R.string.huifu_hint);
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.huifu)
                .setView(input)
                .setPositiveButton(R.string.fasong, null)
                .setNegativeButton(R.string.quxiao, null)
                .create();
        dialog.setOnShowListener(d -> {
            Button send = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            send.setOnClickListener(v -> {
                String text = input.getText().toString().trim();
                // Blank or whitespace-only text is ignored, and the dialog stays open.
                if (TextUtils.isEmpty(text)) return;
                CommunityInfoVo to = data.getCommunity_info();
                // The dialog and the send button are handed to setCommentReply, and this holder
                // never dismisses the dialog itself. The reply target user id is null when the
                // comment has no community_info.
                page.setCommentReply(dialog, send, text, to == null ? null : String.valueOf(to.getUser_id()), data.getCid());
            });
        });
        dialog.show();
    }
}
