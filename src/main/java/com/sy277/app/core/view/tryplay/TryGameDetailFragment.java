package com.sy277.app.core.view.tryplay;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * A trial game's page: only its title so far; the page comes with the game area.
 * The factories keep their arguments under the parameter names.
 */
public class TryGameDetailFragment extends TitlePageFragment {

    /**
     * The trial id is kept under "tid", but the page shows only its title.
     */
    public static TryGameDetailFragment newInstance(int tid) {
        TryGameDetailFragment fragment = new TryGameDetailFragment();
        Bundle args = new Bundle();
        args.putInt("tid", tid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shiwanxiangqing;
    }
}
