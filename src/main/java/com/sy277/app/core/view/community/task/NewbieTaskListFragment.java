package com.sy277.app.core.view.community.task;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * The older rookie task list: only its title so far (NewTaskRookieFragment is the live one).
 */
public class NewbieTaskListFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.xinshourenwu;
    }
}
