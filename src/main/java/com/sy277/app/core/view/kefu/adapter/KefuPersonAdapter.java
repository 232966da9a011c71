/*
 * Shows a list of service people by name, marks the last tapped one as selected and reports each
 * tap with its position and bean. The list given to the constructor is held and changed in place
 * by clear and addAllData, so the caller shares it. Neither call refreshes the rows, so the caller
 * has to notify the adapter afterwards.
 */
package com.sy277.app.core.view.kefu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.core.data.model.kefu.KefuPersionListVo;

import java.util.List;

/**
 * The service people to rate; a tapped one stays marked until releaseSelected.
 */
public class KefuPersonAdapter extends RecyclerView.Adapter<KefuPersonAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position, Object data);
    }

    private final Context mContext;
    private final List<KefuPersionListVo.DataBean> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means no row is selected; releaseSelected puts it back and rebinds every row.
     */
    private int selectedPosition = -1;

    public KefuPersonAdapter(Context context, List<KefuPersionListVo.DataBean> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void clear() {
        mData.clear();
    }

    public void addAllData(List<KefuPersionListVo.DataBean> data) {
        mData.addAll(data);
    }

    public void releaseSelected() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_kefu_person, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        KefuPersionListVo.DataBean bean = mData.get(position);
        holder.mTvName.setText(bean.getName());
        // Rebinding a recycled holder resets its selected state, so only the row at
        // selectedPosition shows as selected.
        holder.mTvName.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the bound position can be out of date after
            // the list changes; the bean passed on is still the one captured at bind.
            selectedPosition = holder.getAdapterPosition();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, selectedPosition, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_kefu_name);
        }
    }
}
