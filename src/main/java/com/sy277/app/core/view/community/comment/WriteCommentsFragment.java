package com.sy277.app.core.view.community.comment;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Writing a comment on a game: only its title so far; the page comes with the community area.
 * The factories keep their arguments under the parameter names.
 */
public class WriteCommentsFragment extends TitlePageFragment {

    /**
     * Both go in as strings under "gameid" and "gamename", so a reader must use getString with
     * those keys.
     */
    public static WriteCommentsFragment newInstance(String gameid, String gamename) {
        WriteCommentsFragment fragment = new WriteCommentsFragment();
        Bundle args = new Bundle();
        args.putString("gameid", gameid);
        args.putString("gamename", gamename);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.xiedianping;
    }
}
