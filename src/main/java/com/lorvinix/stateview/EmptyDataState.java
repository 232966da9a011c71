package com.lorvinix.stateview;

import com.sy277.app.R;
import com.tqzhang.stateview.stateview.BaseStateControl;

/**
 * Shown when a page has no data to list.
 */
public class EmptyDataState extends BaseStateControl {

    @Override
    protected int onCreateView() {
        // Shown only when this class is registered with LoadState.
        return R.layout.stateview_empty;
    }
}
