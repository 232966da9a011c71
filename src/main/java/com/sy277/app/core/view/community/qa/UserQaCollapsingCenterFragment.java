package com.sy277.app.core.view.community.qa;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * A user's questions and answers: only its title so far; the page comes with the community area.
 * The factories keep their arguments under the parameter names.
 */
public class UserQaCollapsingCenterFragment extends TitlePageFragment {

    /**
     * Without arguments, getArguments() returns null, so a reader must check for that before
     * looking up uid.
     */
    public static UserQaCollapsingCenterFragment newInstance() {
        return new UserQaCollapsingCenterFragment();
    }

    public static UserQaCollapsingCenterFragment newInstance(int uid, String nickname) {
        UserQaCollapsingCenterFragment fragment = new UserQaCollapsingCenterFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putString("nickname", nickname);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.wodewenda;
    }
}
