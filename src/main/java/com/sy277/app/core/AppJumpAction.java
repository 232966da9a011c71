package com.sy277.app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.game.GameDetailInfoFragment;

/**
 * Opens the page that a jump (banner, extend entry, notice...) names by its page_type, with the
 * arguments of its param. A page_type that the app has no page for does nothing.
 */
public class AppJumpAction {
    private final Activity activity;

    public AppJumpAction(Activity activity) {
        this.activity = activity;
    }

    public void jumpAction(AppBaseJumpInfoBean bean) {
        if (bean == null || bean.getPage_type() == null) {
            return;
        }
        AppBaseJumpInfoBean.ParamBean param = bean.getParam();
        switch (bean.getPage_type()) {
            case "browser":
                if (param != null && !TextUtils.isEmpty(param.getTarget_url())) {
                    BrowserActivity.newInstance(activity, param.getTarget_url());
                }
                break;
            case "game_detail":
                if (param != null) {
                    FragmentHolderActivity.startFragmentInActivity(activity,
                            GameDetailInfoFragment.newInstance(param.getGameid(), param.getGame_type()));
                }
                break;
            default:
                break;
        }
    }
}
