package com.sy277.app.core.view.tryplay;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Trial games: only its title so far; the page comes with the game area.
 */
public class TryGamePlayListFragment extends TitlePageFragment {

    /**
     * Takes no arguments, and the page shows only its title.
     */
    public static TryGamePlayListFragment newInstance() {
        return new TryGamePlayListFragment();
    }

    @Override
    protected int getTitleResId() {
        return R.string.xianshishiwan;
    }
}
