package com.sy277.app1.core.view.game;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Game bookings: only its title so far; the page comes with the game area.
 * The factories keep their arguments under the parameter names.
 */
public class GameBookFragment extends TitlePageFragment {

    public static GameBookFragment newInstance(int position) {
        GameBookFragment fragment = new GameBookFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.xinyouyuyue;
    }
}
