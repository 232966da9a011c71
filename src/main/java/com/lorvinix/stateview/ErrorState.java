package com.lorvinix.stateview;

import com.sy277.app.R;
import com.tqzhang.stateview.stateview.BaseStateControl;

/**
 * Shown when a page's content failed to load.
 */
public class ErrorState extends BaseStateControl {

    @Override
    protected int onCreateView() {
        // Shown only when this class is registered with LoadState.
        return R.layout.stateview_error;
    }
}
