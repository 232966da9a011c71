package com.sy277.app.core.view.kefu;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Customer service centre: only its title so far; the page comes with the customer service area.
 */
public class NewKeFuCenterFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.kefuzhongxin;
    }
}
