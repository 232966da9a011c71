/*
 * Turns a jump bean into a screen. jumpAction switches on the page_type string and builds the
 * matching fragment from fields of param. It hands that fragment to open, which hosts it through
 * FragmentHolderActivity; only "browser" starts BrowserActivity directly. The activity passed to
 * the constructor is final and is the launch context for every jump, so one instance can serve
 * many taps.
 */
package com.sy277.app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.sy277.app.R;
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.classification.GameCenterFragment;
import com.sy277.app.core.view.server.ServerListFragment;
import com.sy277.app1.core.view.collection.GameCollectionListFragment;
import com.sy277.app1.core.view.game.GameGuideInfoFragment;
import com.sy277.app1.core.view.game.NewGameCouponFragment;
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment;
import com.sy277.v21.data.TitleBean;
import com.sy277.v21.ui.Active648Fragment;
import com.sy277.v21.ui.JPGameListFragment;
import com.sy277.v21.ui.NewDiscountFragment;
import com.sy277.v21.ui.NewGameListFragment;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Opens the page that a jump (banner, extend entry, notice...) names by its page_type, with the
 * arguments of its param. A page_type that the app has no page for does nothing.
 */
public class AppJumpAction {
    private final Activity activity;

    public AppJumpAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null bean or null page_type returns before param is read. param itself may still be null,
     * so each case decides whether it can open without it.
     */
    public void jumpAction(AppBaseJumpInfoBean bean) {
        if (bean == null || bean.getPage_type() == null) {
            return;
        }
        AppBaseJumpInfoBean.ParamBean param = bean.getParam();
        switch (bean.getPage_type()) {
            case "browser":
                // A missing or empty target_url opens nothing.
                if (param != null && !TextUtils.isEmpty(param.getTarget_url())) {
                    BrowserActivity.newInstance(activity, param.getTarget_url());
                }
                break;
            case "game_detail":
                // Without param there is no game id, so the detail page is not opened.
                if (param != null) {
                    open(NewGameDetailInfoFragment.newInstance(param.getGameid(), param.getGame_type()));
                }
                break;
            case "game_center":
                // With no param the genre falls back to 0. For example, genre_id 12 opens the
                // center with the arguments "0" and "12".
                open(GameCenterFragment.newInstance("0", String.valueOf(param != null ? param.getGenre_id() : 0)));
                break;
            case "discount":
                open(new NewDiscountFragment());
                break;
            case "server_list":
                open(new ServerListFragment());
                break;
            case "active_648":
                open(new Active648Fragment());
                break;
            case "extend_game":
                // Both ids of the TitleBean are page_id, and the title is the jingpingfuli string
                // resource.
                if (param != null) {
                    open(JPGameListFragment.Companion.newInstance(new TitleBean(activity.getString(R.string.jingpingfuli),
                            param.getPage_id(), param.getPage_id())));
                }
                break;
            case "new_game_free":
                open(NewGameListFragment.Companion.newInstance(NewGameListFragment.TYPE_FREE));
                break;
            case "limit_discount":
                open(NewGameListFragment.Companion.newInstance(NewGameListFragment.TYPE_DISCOUNT));
                break;
            case "game_list":
                // The collection page needs param for its game_list_id, so nothing opens without
                // it.
                if (param != null) open(GameCollectionListFragment.Companion.newInstance(param.getGame_list_id()));
                break;
            case "new_game_coupon":
                open(new NewGameCouponFragment());
                break;
            case "news":
                // newsid is a string parsed with Integer.parseInt. A value such as "42" opens
                // guide 42, but a non-numeric value throws NumberFormatException out of
                // jumpAction.
                if (param != null && param.getNewsid() != null) {
                    open(GameGuideInfoFragment.Companion.newInstance(Integer.parseInt(param.getNewsid())));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every case except "browser" goes through here, so all fragment pages are started from the
     * constructor's activity.
     */
    private void open(ISupportFragment page) {
        FragmentHolderActivity.startFragmentInActivity(activity, page);
    }
}
