package com.sy277.app.base.holder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An AbsItemHolder that knows, while a row binds, the row's position and the list's size.
 */
public abstract class BaseItemHolder<T, VH extends AbsHolder> extends AbsItemHolder<T, VH> {

    /** Position of the row being bound. */
    protected int position;
    /** Number of rows in the list when the row is bound. */
    protected int listSize;

    public BaseItemHolder(Context context) {
        super(context);
    }

    /**
     * Set before super.bindHolder, so code run from it reads this row's position and size. Both
     * change on every bind, so read them only while binding.
     */
    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, T item, int position, int itemCount) {
        this.position = position;
        this.listSize = itemCount;
        super.bindHolder(holder, item, position, itemCount);
    }
}
