package com.sy277.app.adapter;

import android.content.Context;

import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.banner.BannerListVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.sy277.app.core.data.model.mainpage.tabgame.TabGameInfoVo;
import com.sy277.app.core.view.game.holder.GameSearchComplexItemHolder;
import com.sy277.app.core.view.main.holder.BoutiqueGameItemHolder;
import com.sy277.app.core.view.main.holder.LunBoGongGaoItemHolder;
import com.sy277.app.core.view.main.holder.TabGameItemHolder;
import com.sy277.app.widget.banner.BannerItemView;
import com.sy277.app1.core.view.main.holder.BottomItemHolder;
import com.sy277.app1.core.view.main.holder.LimitDiscountHolder;
import com.sy277.app1.model.main.recommend.BottomVo;
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo;

/**
 * The adapters of the app's shared lists, with the row of each item class.
 */
public class AdapterPool {

    /**
     * The pool has no state, and every call returns a new one.
     */
    public static AdapterPool newInstance() {
        return new AdapterPool();
    }

    /** The rows of a home game list (MainGamePageFragment) of game_type. */
    public BaseRecyclerAdapter<Object> getMainGameListAdapter(Context context, int game_type) {
        // Each bind maps an item class to the holder that draws it, so one list can mix these
        // seven kinds of item. TabGameInfoVo and GameInfoVo are distinct classes with their own
        // holders. game_type reaches only the banner view, while the other holders get just the
        // context. Every call creates a new set of holders, so two lists never share holder
        // objects.
        return new BaseRecyclerAdapter.Builder<Object>()
                .bind(BannerListVo.class, new BannerItemView(context, game_type))
                .bind(LunBoGongGaoListVo.class, new LunBoGongGaoItemHolder(context))
                .bind(BoutiqueGameListVo.class, new BoutiqueGameItemHolder(context))
                .bind(NewRecommendLimitDiscountVo.class, new LimitDiscountHolder(context))
                .bind(TabGameInfoVo.class, new TabGameItemHolder(context))
                .bind(GameInfoVo.class, new GameSearchComplexItemHolder(context))
                .bind(BottomVo.class, new BottomItemHolder(context))
                .build();
    }
}
