package com.sy277.app.core.data.model.nodata;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;

/**
 * The "no data" row of a list: an icon and the row's layout (1 full width, 2 wrapped with a top
 * padding). No text is set by the app, so the row shows the icon only.
 */
public class EmptyDataVo {

    /** Called with the row holder before its layout is applied. */
    public interface OnLayoutListener {
        void onLayout(AbsHolder holder);
    }

    private final int emptyResourceId;
    /**
     * Starts at 1 (full width). setLayout(2) together with setPaddingTop() gives the wrapped form.
     */
    private int layoutWidth = 1;
    private int paddingTop;

    public EmptyDataVo() {
        this(R.mipmap.img_empty_data_1);
    }

    public EmptyDataVo(int emptyResourceId) {
        this.emptyResourceId = emptyResourceId;
    }

    public int getEmptyResourceId() {
        return emptyResourceId;
    }

    public String getEmptyWord() {
        // Always null, so the row has no text, and getResEmptyWordColor() matters only if a
        // subclass returns a word.
        return null;
    }

    public int getResEmptyWordColor() {
        return R.color.color_999999;
    }

    /** 1 full width (the default), 2 wrapped with getPaddingTop() above. */
    public int getLayoutWidth() {
        return layoutWidth;
    }

    /**
     * Returns this so the setters chain, e.g. new EmptyDataVo().setLayout(2).setPaddingTop(40).
     */
    public EmptyDataVo setLayout(int layoutWidth) {
        this.layoutWidth = layoutWidth;
        return this;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    /**
     * Read only when the layout is 2; with the full-width layout it has no effect.
     */
    public EmptyDataVo setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public OnLayoutListener getOnLayoutListener() {
        // Always null here, so no holder tweak runs unless a subclass returns a listener.
        return null;
    }
}
