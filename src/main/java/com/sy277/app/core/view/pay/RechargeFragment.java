package com.sy277.app.core.view.pay;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Recharge: only its title so far; the page comes with the pay area.
 * The factories keep their arguments under the parameter names.
 */
public class RechargeFragment extends TitlePageFragment {

    public static RechargeFragment newInstance(boolean flag) {
        RechargeFragment fragment = new RechargeFragment();
        Bundle args = new Bundle();
        args.putBoolean("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.chongzhi;
    }
}
