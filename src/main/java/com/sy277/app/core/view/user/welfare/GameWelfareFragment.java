/*
 * Hosts two tabs on one page. The first is a child MyFavouriteGameListFragment in fl_favourite.
 * The second is the user's gift-code list, which this fragment pages itself through
 * BaseListFragment in fl_list_container. The RadioGroup only switches which container is visible;
 * the favourites fragment is added the first time its tab is shown and then kept. The card list is
 * loaded once at initView whichever tab comes first, and page carries the next page to request
 * between onRefresh, onLoadMore and the page callback.
 */
package com.sy277.app.core.view.user.welfare;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.MyCardListVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.game.GameViewModel;
import com.sy277.app.utils.BTUtils;
import com.sy277.app.utils.CommonUtils;
import com.sy277.app.glide.GlideUtils;

/**
 * The user's game welfare in two tabs: the favourite games (MyFavouriteGameListFragment, tab 0) and
 * the gift codes taken from games' detail pages, newest first, each with a copy button (tab 1).
 * position is the tab shown first.
 */
public class GameWelfareFragment extends BaseListFragment<GameViewModel> {
    /**
     * Next page to request. It starts at 1, and a negative value makes onLoadMore do nothing.
     */
    private int page = 1;

    public static GameWelfareFragment newInstance(int position) {
        GameWelfareFragment fragment = new GameWelfareFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Hands this fragment to the adapter under tag_fragment. EmptyDataVo items are drawn by
        // EmptyItemHolder, and card entries by CardHolder.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(MyCardListVo.DataBean.class, new CardHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_welfare;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(R.string.youxifuli);
        RadioGroup tabs = findViewById(R.id.rg_welfare);
        // The listener is registered before tabs.check so that the first check below can reach
        // showTab and set the containers' visibility.
        tabs.setOnCheckedChangeListener((group, checked) -> showTab(checked == R.id.rb_favourite));
        int position = getArguments() != null ? getArguments().getInt("position") : 0;
        // Any position other than 0 opens the card tab, so 1 and 5 both show the codes. Missing
        // arguments count as 0, which opens the favourites tab.
        tabs.check(position == 0 ? R.id.rb_favourite : R.id.rb_card);
        onRefresh();
    }

    private void showTab(boolean favourites) {
        findViewById(R.id.fl_favourite).setVisibility(favourites ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_list_container).setVisibility(favourites ? View.GONE : View.VISIBLE);
        // Looking up the container first stops a second favourites fragment from being added each
        // time its tab is chosen again.
        if (favourites && getChildFragmentManager().findFragmentById(R.id.fl_favourite) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_favourite, new MyFavouriteGameListFragment()).commit();
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging from the first page; the callback then stores the page that follows.
        page = 1;
        getCards();
    }

    @Override
    public void onLoadMore() {
        // page only goes negative through the callback's setter, so once it is negative no further
        // page is requested.
        if (page < 0) return;
        page++;
        getCards();
    }

    private void getCards() {
        if (mViewModel == null) return;
        // pageCallback receives the page requested, a way to take the list out of MyCardListVo,
        // and a setter through which it stores the next page. With no view model, nothing is
        // fetched.
        mViewModel.getMyCardList(page, getPageCount(), pageCallback(page, MyCardListVo::getData, next -> page = next));
    }

    private static class CardHolder extends AbsItemHolder<MyCardListVo.DataBean, CardHolder.ViewHolder> {

        CardHolder(Context context) {
            super(context);
        }

        /**
         * As in the other holders, the field initializers run after super(itemView), so each
         * lookup searches this item's view.
         */
        static class ViewHolder extends AbsHolder {
            private final ImageView mIvIcon = findViewById(R.id.iv_card_game_icon);
            private final TextView mTvGame = findViewById(R.id.tv_card_game_name);
            private final TextView mTvName = findViewById(R.id.tv_card_name);
            private final TextView mTvCode = findViewById(R.id.tv_card_code);
            private final TextView mTvTime = findViewById(R.id.tv_card_time);
            private final TextView mTvCopy = findViewById(R.id.tv_card_copy);

            ViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_my_card;
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, MyCardListVo.DataBean data) {
            GlideUtils.loadRoundImage(mContext, data.getGameicon(), holder.mIvIcon);
            holder.mTvGame.setText(data.getGamename());
            holder.mTvName.setText(data.getCardname());
            holder.mTvCode.setText(data.getCard());
            // add_time is in seconds, so 90 becomes 90000 milliseconds before formatting.
            holder.mTvTime.setText(BTUtils.INSTANCE.formatTimeStamp(data.getAdd_time() * 1000, "yyyy-MM-dd HH:mm"));
            holder.mTvCopy.setOnClickListener(v -> {
                // The toast appears only when copyString returns true. The listener is set again
                // on every bind, so a reused row copies its current code, not a previous one.
                if (CommonUtils.copyString(mContext, data.getCard())) {
                    ToastT.success(mContext, R.string.fuzhichenggong);
                }
            });
        }
    }
}
