package com.sy277.app1.core.view.game;

import android.view.View;

import com.sy277.app.R;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GetCardInfoVo;
import com.sy277.app.core.data.model.nodata.NoMoreDataVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.view.game.GameDetailInfoFragment;
import com.sy277.app.utils.CommonUtils;
import com.sy277.app1.core.data.model.game.GameProblemVo;
import com.sy277.app1.core.view.game.holder.DetailCommentTitleHolder;
import com.sy277.app1.core.view.game.holder.GameQaItemHolder;
import com.sy277.app1.core.view.game.holder.ProblemHolder;
import com.sy277.app1.model.game.DetailCommentTitleVo;
import com.sy277.app1.model.game.GameQaVo;

import java.util.List;

/**
 * A game's detail, as GameDetailInfoFragment's factories build it: that page with the newer rows.
 * The welfare tab ends with the Q&A row (instead of the Q&A box under the game) and the
 * problem row, the comment tab starts with the comment count. The gift card rows
 * (CardListHolder) call back here to take a card.
 */
public class NewGameDetailInfoFragment extends GameDetailInfoFragment {
    /**
     * The comment tab's adapter, kept once that list is filled so the welfare tab can put the
     * comment count on it if it fills later. Null until the comment tab fills.
     */
    private BaseRecyclerAdapter commentList;

    public static NewGameDetailInfoFragment newInstance(int gameid, int game_type) {
        return GameDetailInfoFragment.newInstance(gameid, game_type);
    }

    @Override
    public void initView(android.os.Bundle state) {
        super.initView(state);
        // The Q&A box under the game stays hidden, since the welfare tab carries a Q&A row
        // instead.
        findViewById(R.id.ll_game_detail_qa).setVisibility(View.GONE);
    }

    @Override
    protected BaseRecyclerAdapter.Builder bindListHolders(int list, BaseRecyclerAdapter.Builder builder) {
        // List 1 is the welfare tab. Every other list number gets the comment title holder.
        if (list == 1) {
            return builder.bind(GameQaVo.class, new GameQaItemHolder(_mActivity))
                    .bind(GameProblemVo.class, new ProblemHolder(_mActivity));
        }
        return builder.bind(DetailCommentTitleVo.class, new DetailCommentTitleHolder(_mActivity));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onListFilled(int list, BaseRecyclerAdapter adapter, GameInfoVo game) {
        if (list == 1) {
            List<Object> rows = adapter.getData();
            // New rows go before a trailing NoMoreDataVo so the end marker stays last. On an empty
            // list they go in at index 0.
            int end = !rows.isEmpty() && rows.get(rows.size() - 1) instanceof NoMoreDataVo ? rows.size() - 1 : rows.size();
            // Both rows go in at the same index, so the one added last lands first: the Q&A row,
            // then the problem row.
            rows.add(end, new GameProblemVo(game));
            rows.add(end, new GameQaVo(game.getGameid(), game.getPlay_count(), game.getPlayCountStr(),
                    game.getQuestion_count(), game.getAnswer_count()));
            // If the comment tab filled first, its title is put back with this game's count and
            // the list redrawn. Otherwise it gets its title when it fills.
            if (commentList != null) {
                putCommentTitle(game);
                commentList.notifyDataSetChanged();
            }
        } else {
            commentList = adapter;
            putCommentTitle(game);
        }
    }

    @SuppressWarnings("unchecked")
    private void putCommentTitle(GameInfoVo game) {
        // With no game, the list keeps whatever title it already had.
        if (game == null) return;
        List<Object> rows = commentList.getData();
        // An earlier title is dropped first, so a refill leaves one title row at the top, never
        // two.
        if (!rows.isEmpty() && rows.get(0) instanceof DetailCommentTitleVo) rows.remove(0);
        rows.add(0, new DetailCommentTitleVo(game.getComment_count()));
    }

    /** Takes a card; a card_type 4 card shows its code in a dialog, others copy it at once. */
    public void getCardInfo(int cardid, boolean isShowDialog) {
        if (isShowDialog) {
            getCardInfo(cardid);
        } else if (mViewModel != null) {
            // Nothing is asked for while mViewModel is null.
            mViewModel.getCardInfo(gameid, cardid, copyCode());
        }
    }

    /** Looks for a given-out code of a card that has none left; dialog as getCardInfo. */
    public void getTaoCardInfo(int cardid, boolean isShowDialog) {
        if (isShowDialog) {
            getTaoCardInfo(cardid);
        } else if (mViewModel != null) {
            mViewModel.getTaoCardInfo(gameid, cardid, copyCode());
        }
    }

    /**
     * A new callback for each request. A null answer shows nothing; a failed state shows the
     * server's message.
     */
    private OnBaseCallback<GetCardInfoVo> copyCode() {
        return new OnBaseCallback<GetCardInfoVo>() {
            @Override
            public void onSuccess(GetCardInfoVo data) {
                if (data == null) return;
                if (data.isStateOK() && data.getData() != null) {
                    CommonUtils.copyString(_mActivity, data.getData().getCard());
                    ToastT.success(_mActivity, getString(R.string.libaoma_yifuzhi, data.getData().getCard()));
                } else {
                    ToastT.error(_mActivity, data.getMsg());
                }
            }
        };
    }
}
