package com.sy277.app.core;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's floating button: a DragView.
 */
public class DragView1 extends DragView {
    /**
     * The two-argument constructor lets the view be inflated from layout XML.
     */
    public DragView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
