package com.sy277.app.base;

import android.os.Bundle;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.R;

/**
 * A page that so far shows only its title bar: the pages that other areas open before their own
 * area brings the content.
 */
public abstract class TitlePageFragment extends BaseFragment<AbsViewModel> {

    protected abstract int getTitleResId();

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_title_page;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        // Nothing is loaded, so the content state shows at once.
        showSuccess();
        initActionBackBarAndTitle(getTitleResId());
    }
}
