package com.sy277.app.core.view.transaction;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Account trading: only its title so far; the page comes with the transaction area.
 */
public class TransactionMainFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.jiaoyi;
    }
}
