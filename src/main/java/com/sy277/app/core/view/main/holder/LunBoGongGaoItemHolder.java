/*
 * Fills a flipper with one text view per notice and lets it cycle when there is more than one.
 * Each text view keeps its own notice, so a tap opens that notice's jump target through
 * AppJumpAction.
 */
package com.sy277.app.core.view.main.holder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.AppJumpAction;
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo;
import com.sy277.app.core.data.model.mainpage.LunBoGongGao;
import com.sy277.app.databinding.ItemLunboGonggaoBinding;

/**
 * The notice row: the notices take turns; a tap opens the shown notice's page.
 */
public class LunBoGongGaoItemHolder extends AbsItemHolder<LunBoGongGaoListVo, LunBoGongGaoItemHolder.ViewHolder> {

    public LunBoGongGaoItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_lunbo_gonggao;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, LunBoGongGaoListVo data) {
        // Holders are reused, so the old notices are removed and the flipping is stopped before
        // the new ones go in; otherwise a rebind would append to the previous list.
        holder.bd.flipper.stopFlipping();
        holder.bd.flipper.removeAllViews();
        // Null data leaves the flipper empty and stopped.
        if (data.getData() == null) return;
        for (LunBoGongGao notice : data.getData()) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_gonggao_text, holder.bd.flipper, false);
            tv.setText(notice.getTitle());
            // The context is cast to Activity, so this holder needs an Activity context when a
            // notice is tapped.
            tv.setOnClickListener(v -> new AppJumpAction((Activity) mContext).jumpAction(notice.toJumpInfo()));
            holder.bd.flipper.addView(tv);
        }
        // With zero notices or one there is nothing to flip to, so the flipper stays still.
        if (data.getData().size() > 1) holder.bd.flipper.startFlipping();
    }

    public static class ViewHolder extends AbsHolder {
        final ItemLunboGonggaoBinding bd;

        public ViewHolder(View itemView) {
            super(itemView);
            bd = ItemLunboGonggaoBinding.bind(itemView);
        }
    }
}
