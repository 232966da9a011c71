package com.sy277.app.core.view.user;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * The user's profile: only its title so far; the page comes with the account area.
 */
public class UserInfoFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.gerenziliao;
    }
}
