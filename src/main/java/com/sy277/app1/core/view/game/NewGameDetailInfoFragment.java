package com.sy277.app1.core.view.game;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * A game's detail: only its title so far; the page comes with the game detail area.
 * The factories keep their arguments under the parameter names.
 */
public class NewGameDetailInfoFragment extends TitlePageFragment {

    public static NewGameDetailInfoFragment newInstance(int gameid, int game_type) {
        NewGameDetailInfoFragment fragment = new NewGameDetailInfoFragment();
        Bundle args = new Bundle();
        args.putInt("gameid", gameid);
        args.putInt("game_type", game_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.youxixiangqing;
    }
}
