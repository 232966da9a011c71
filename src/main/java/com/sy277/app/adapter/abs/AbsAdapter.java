/*
 * Base for recycler lists with a single row type. onCreateViewHolder inflates getLayoutResId() and
 * passes the view to createViewHolder. onBindViewHolder sets a click listener on the row, then
 * delegates to the three-argument onBindViewHolder that subclasses implement.
 */
package com.sy277.app.adapter.abs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of one row type: rows are inflated from getLayoutResId() and wrapped by
 * createViewHolder; a tap on a row reports its item as the tag.
 */
public abstract class AbsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object tag);
    }

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Read when a row is tapped, not when it is bound, so setting the listener later still affects
     * rows already on screen.
     */
    private OnItemClickListener mOnItemClickListener;

    public AbsAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public abstract int getLayoutResId();

    public abstract AbsViewHolder createViewHolder(View itemView);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, T data, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return createViewHolder(LayoutInflater.from(mContext).inflate(getLayoutResId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = mDatas.get(position);
        holder.itemView.setOnClickListener(v -> {
            // position and item are the values captured at this bind.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, position, item);
        });
        // Runs after the default click listener is set, so a subclass may replace that listener on
        // itemView.
        onBindViewHolder(holder, item, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class AbsViewHolder extends RecyclerView.ViewHolder {
        public AbsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Searches only inside this row's view.
         */
        protected <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
