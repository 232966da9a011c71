/*
 * Puts AutoRebateFragment into the content area under the rebate title.
 */
package com.sy277.app.core.view.rebate;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;
import com.sy277.app1.core.view.rebate.AutoRebateFragment;

/**
 * Rebate application: the user's rebate games (AutoRebateFragment) under the title.
 */
public class RebateMainFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.fanlishenqing;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        // The child is added only on first creation; after a recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (state == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.ll_content_layout, new AutoRebateFragment())
                    .commit();
        }
    }
}
