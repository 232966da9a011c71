package com.sy277.app.core.view.community.task;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * The older sign-in page: only its title so far (NewTaskSignFragment is the live one).
 */
public class TaskSignInFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.meiriqiandao;
    }
}
