package com.sy277.app.base.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Binds the items of one class in a BaseRecyclerAdapter: makes their rows and fills them. One
 * instance serves every row of its class.
 */
public abstract class VHolder<T> {

    /** A new row under parent; tags are the adapter's tags (see BaseRecyclerAdapter.setTag). */
    public abstract RecyclerView.ViewHolder createHolder(ViewGroup parent, Map<Integer, Object> tags);

    /** Fills a row made by createHolder with item, the adapter's item at position of itemCount. */
    public abstract void bindHolder(RecyclerView.ViewHolder holder, T item, int position, int itemCount);

    /** Called when a row of this class is attached to the window. */
    public void attachHolder(RecyclerView.ViewHolder holder) {
    }
}
