/*
 * Nests a second recycler inside one detail row: a title row, then the cards of the tab chosen in
 * CardListTitleHolder. The chosen tab and both counts live in CardListTitleHolder's companion,
 * shared by every instance; show reads the choice and writes both counts. A tab change arrives as
 * a BooleanEvent over EventBus. The holder is registered only while its row is attached, so
 * detached rows are not refreshed.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.detail.GameCardListVo;
import com.sy277.app1.core.view.game.BooleanEvent;
import com.sy277.app1.core.view.game.holder.CardListHolder;
import com.sy277.app1.core.view.game.holder.CardListTitleHolder;
import com.sy277.app1.model.game.GameCardTitleVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The gift cards row of a game: the header with its two tabs (CardListTitleHolder), then the cards
 * of the chosen tab (CardListHolder each): normal cards, or top-up cards (card_type 2). A game
 * without cards shows no row. The rows get this list's tags, so CardListHolder finds the page.
 */
public class GameCardItemHolder extends AbsItemHolder<GameCardListVo, GameCardItemHolder.ViewHolder> {

    public GameCardItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder implements View.OnAttachStateChangeListener {
        private final RecyclerView mRecyclerView = findViewById(R.id.recycler_view_card);
        /**
         * GameCardTitleVo rows go to the title holder and each CardlistBean to CardListHolder.
         */
        private final BaseRecyclerAdapter<Object> mAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameCardTitleVo.class, new CardListTitleHolder(mContext))
                .bind(GameInfoVo.CardlistBean.class, new CardListHolder(mContext))
                .build();
        private List<GameInfoVo.CardlistBean> mCards = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            // The outer holder's tags are copied onto the inner adapter once, at construction, so
            // tags set later are not passed on.
            for (Map.Entry<Integer, Object> e : tags.entrySet()) {
                mAdapter.setTag(e.getKey(), e.getValue());
            }
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // With nested scrolling off, the inner list moves with the page instead of scrolling
            // on its own.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(mAdapter);
            itemView.addOnAttachStateChangeListener(this);
        }

        /** The title's tabs post the choice; the cards of the chosen tab are shown again. */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTabChanged(BooleanEvent event) {
            // The event's value is not read; show picks up the current choice from
            // CardListTitleHolder.
            show();
        }

        private void show() {
            int purchase = 0;
            List<Object> rows = new ArrayList<>();
            rows.add(new GameCardTitleVo());
            for (GameInfoVo.CardlistBean card : mCards) {
                // Counts cover all cards, whatever tab is shown: 5 cards with two of type 2 give
                // normal 3 and purchase 2.
                if (card.getCard_type() == 2) purchase++;
                // A card is kept when its type matches the tab: type 2 only when isNormal is
                // false, any other type only when it is true.
                if ((card.getCard_type() == 2) != CardListTitleHolder.Companion.isNormal()) rows.add(card);
            }
            CardListTitleHolder.Companion.setNormal(mCards.size() - purchase);
            CardListTitleHolder.Companion.setPurchase(purchase);
            mAdapter.clear();
            mAdapter.addAllData(rows);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // The check avoids a second registration, since attach can happen again and EventBus
            // throws when a subscriber is registered twice.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_detail_card;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameCardListVo data) {
        // A null card list becomes an empty one, so the height check and show have a list to work
        // on.
        holder.mCards = data.getCardlist() == null ? new ArrayList<>() : data.getCardlist();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Height 0 hides the row of a game without cards while it stays in the outer list.
        lp.height = holder.mCards.isEmpty() ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(lp);
        holder.show();
    }
}
