package com.sy277.app.core.view.community.user;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * A user's home page: only its title so far; the page comes with the community area.
 * The factories keep their arguments under the parameter names.
 */
public class CommunityUserFragment extends TitlePageFragment {

    public static CommunityUserFragment newInstance(int uid) {
        CommunityUserFragment fragment = new CommunityUserFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.gerenzhuye;
    }
}
