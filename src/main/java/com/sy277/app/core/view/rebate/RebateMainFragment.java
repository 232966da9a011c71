package com.sy277.app.core.view.rebate;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Rebate application: only its title so far; the page comes with the promotions area.
 */
public class RebateMainFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.fanlishenqing;
    }
}
