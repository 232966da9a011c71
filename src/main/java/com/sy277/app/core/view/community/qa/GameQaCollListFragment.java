package com.sy277.app.core.view.community.qa;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * A game's questions and answers: only its title so far; the page comes with the community area.
 * The factories keep their arguments under the parameter names.
 */
public class GameQaCollListFragment extends TitlePageFragment {

    /**
     * gameid is stored as an int here, so it is read with getInt("gameid"), not getString.
     */
    public static GameQaCollListFragment newInstance(int gameid) {
        GameQaCollListFragment fragment = new GameQaCollListFragment();
        Bundle args = new Bundle();
        args.putInt("gameid", gameid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.wanjiawenda;
    }
}
