package com.sy277.app.core.view.community.integral;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Points record: only its title so far; the page comes with the community area.
 */
public class IntegralDetailFragment extends TitlePageFragment {

    /**
     * Only the title comes from here; the rest is TitlePageFragment's.
     */
    @Override
    protected int getTitleResId() {
        return R.string.jifenmingxi;
    }
}
