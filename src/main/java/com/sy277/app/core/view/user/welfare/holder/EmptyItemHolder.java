/*
 * Binds the placeholder row shown when a list has nothing to show: an icon, an optional coloured
 * message, and a height and top padding taken from the EmptyDataVo. A failure while binding is
 * printed and leaves the row as far as it got. Under a staggered grid the row spans every column.
 */
package com.sy277.app.core.view.user.welfare.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;

public class EmptyItemHolder extends AbsItemHolder<EmptyDataVo, EmptyItemHolder.ViewHolder> {

    public EmptyItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.empty_data_view;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, EmptyDataVo data) {
        // An empty or null message hides the text; a bad colour resource throws inside the try and
        // also hides it.
        if (TextUtils.isEmpty(data.getEmptyWord())) {
            holder.mTvErrorDesc.setVisibility(View.GONE);
        } else {
            holder.mTvErrorDesc.setVisibility(View.VISIBLE);
            try {
                holder.mTvErrorDesc.setText(data.getEmptyWord());
                holder.mTvErrorDesc.setTextColor(ContextCompat.getColor(mContext, data.getResEmptyWordColor()));
            } catch (Exception e) {
                e.printStackTrace();
                holder.mTvErrorDesc.setVisibility(View.GONE);
            }
        }
        try {
            holder.mIvErrorIcon.setImageResource(data.getEmptyResourceId());

            // The item's own layout callback gets the holder before the size below is applied.
            if (data.getOnLayoutListener() != null) {
                data.getOnLayoutListener().onLayout(holder);
            }
            int layoutWidth = data.getLayoutWidth();
            int layoutParamsW;
            int paddingTop = 0;
            // Only 2 selects WRAP_CONTENT and uses the item's top padding; 1 and any other value
            // give MATCH_PARENT with no padding.
            switch (layoutWidth) {
                case 1: {//1：match_parent（默认），2：wrap_content
                    layoutParamsW = RecyclerView.LayoutParams.MATCH_PARENT;
                    break;
                }
                case 2: {//1：match_parent（默认），2：wrap_content
                    layoutParamsW = RecyclerView.LayoutParams.WRAP_CONTENT;
                    paddingTop = data.getPaddingTop();
                    break;
                }
                default: {//1：match_parent（默认），2：wrap_content
                    layoutParamsW = RecyclerView.LayoutParams.MATCH_PARENT;
                    break;
                }
            }
            // The chosen value is passed as the height argument, and the width is always
            // MATCH_PARENT; padding is written on every bind, so a recycled row loses an earlier
            // top padding.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParamsW);
            holder.mLlRootView.setLayoutParams(lp);
            holder.mLlRootView.setPadding(0, paddingTop, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout mLlRootView;
        private ImageView mIvErrorIcon;
        private TextView mTvErrorDesc;

        public ViewHolder(View view) {
            super(view);
            mLlRootView = view.findViewById(R.id.ll_rootView);
            mIvErrorIcon = view.findViewById(R.id.iv_error_icon);
            mTvErrorDesc = view.findViewById(R.id.tv_error_desc);
            // The transparent background is set once per holder, at creation.
            mLlRootView.setBackgroundColor(ContextCompat.getColor(EmptyItemHolder.this.mContext, R.color.transparent));
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only under a StaggeredGridLayoutManager is the row made full-span; with the
        // LinearLayoutManager of the coupon list nothing changes.
        final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
}
