package com.sy277.app.core.view.invite;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Invite friends: only its title so far; the page comes with the invite area.
 */
public class InviteFriendFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.yaoqinghaoyou;
    }
}
