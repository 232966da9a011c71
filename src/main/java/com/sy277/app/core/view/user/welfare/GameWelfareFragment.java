package com.sy277.app.core.view.user.welfare;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Game welfare (gift cards): only its title so far; the page comes with the welfare area.
 * The factories keep their arguments under the parameter names.
 */
public class GameWelfareFragment extends TitlePageFragment {

    public static GameWelfareFragment newInstance(int position) {
        GameWelfareFragment fragment = new GameWelfareFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.youxifuli;
    }
}
