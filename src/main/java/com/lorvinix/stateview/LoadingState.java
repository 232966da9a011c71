package com.lorvinix.stateview;

import com.sy277.app.R;
import com.tqzhang.stateview.stateview.BaseStateControl;

/**
 * Loading indicator shown while a page fetches its content.
 */
public class LoadingState extends BaseStateControl {

    @Override
    protected int onCreateView() {
        // Shown only when this class is registered with LoadState.
        return R.layout.stateview_loading;
    }
}
