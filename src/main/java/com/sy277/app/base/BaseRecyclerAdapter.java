package com.sy277.app.base;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.base.holder.VHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list adapter for mixed rows: each item's class picks the VHolder bound to it (the exact class
 * first, then the first bound superclass or interface, in bind order). Items of an unbound class
 * get an empty row. Tags set here reach every holder and every row view.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "BaseRecyclerAdapter";

    /** Called when a row is tapped, with the row view, its position and its item. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    private final List<Class<?>> mClasses;
    private final List<VHolder<?>> mHolders;
    /**
     * The same map goes to every holder at createHolder, so a later setTag reaches the holders'
     * tags but only new rows' view tags.
     */
    private final Map<Integer, Object> mTags = new HashMap<>();
    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * Built only through Builder, from copies, so binds after build do not change this adapter.
     */
    private BaseRecyclerAdapter(List<Class<?>> classes, List<VHolder<?>> holders) {
        mClasses = classes;
        mHolders = holders;
    }

    public BaseRecyclerAdapter<T> setTag(int key, Object value) {
        mTags.put(key, value);
        return this;
    }

    public Object getTag(int key) {
        return mTags.get(key);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The items, live: changes show after a notify. */
    public List<T> getData() {
        return mData;
    }

    /** Adds item at the end; call notifyDataSetChanged to show it. */
    public void addData(T item) {
        mData.add(item);
    }

    /** Adds the items at the end and shows them. */
    public void addAllData(List<? extends T> items) {
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Removes every item; call notifyDataSetChanged to show it. */
    public void clear() {
        mData.clear();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mData.get(position);
        // A null item gets type -1 and so an empty row.
        return item == null ? -1 : typeOf(item.getClass());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Negative means a null item or a class with no bound holder.
        if (viewType < 0) {
            return new EmptyHolder(new View(parent.getContext()));
        }
        // A view type is the index into mHolders, the same order typeOf searches mClasses.
        return mHolders.get(viewType).createHolder(parent, mTags);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Empty rows get neither a click listener nor a bind.
        if (holder instanceof EmptyHolder) return;
        final T item = mData.get(position);
        if (mOnItemClickListener != null) {
            // Set before the holder binds, so a holder's own click on the row wins.
            final OnItemClickListener listener = mOnItemClickListener;
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position, item));
        }
        ((VHolder) mHolders.get(getItemViewType(position))).bindHolder(holder, item, position, getItemCount());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // Type -1 (empty row) has no holder to tell.
        if (type >= 0 && type < mHolders.size() && !(holder instanceof EmptyHolder)) {
            mHolders.get(type).attachHolder(holder);
        }
    }

    private int typeOf(Class<?> cls) {
        // Exact class first, so a subclass bound later wins over a superclass bound earlier. After
        // bind(Object) then bind(String), a String gets 1 and an Integer gets 0.
        int index = mClasses.indexOf(cls);
        if (index >= 0) return index;
        for (int i = 0; i < mClasses.size(); i++) {
            // isAssignableFrom matches interfaces as well as superclasses.
            if (mClasses.get(i).isAssignableFrom(cls)) return i;
        }
        Log.w(TAG, "no holder bound for " + cls.getName());
        return -1;
    }

    /** Row of an item whose class has no holder: an empty view. */
    private static final class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View view) {
            super(view);
        }
    }

    /** Collects item class to holder bindings for a new adapter. */
    public static class Builder<T> {
        private final List<Class<?>> mClasses = new ArrayList<>();
        private final List<VHolder<?>> mHolders = new ArrayList<>();

        /** Rows of items of clazz (or a subclass) are made by holder; a later bind of clazz wins. */
        public <E> Builder<T> bind(Class<? extends E> clazz, VHolder<E> holder) {
            // A rebind keeps the class's index and replaces only its holder.
            int index = mClasses.indexOf(clazz);
            if (index >= 0) {
                mHolders.set(index, holder);
            } else {
                mClasses.add(clazz);
                mHolders.add(holder);
            }
            return this;
        }

        public BaseRecyclerAdapter<T> build() {
            return new BaseRecyclerAdapter<>(new ArrayList<>(mClasses), new ArrayList<>(mHolders));
        }
    }
}
