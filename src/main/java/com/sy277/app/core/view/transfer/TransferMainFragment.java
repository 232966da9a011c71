package com.sy277.app.core.view.transfer;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Game transfer: only its title so far; no area brings the page yet.
 */
public class TransferMainFragment extends TitlePageFragment {

    /**
     * The title is all this page shows.
     */
    @Override
    protected int getTitleResId() {
        return R.string.zhuanyoufuli;
    }
}
