/*
 * Binding rebuilds the whole pager. Each banner in the list becomes an ImageView that loads its
 * picture with rounded corners and jumps through AppJumpAction when tapped. The views are wrapped
 * in a MyPagerAdapter, and the indicator is attached at page 0. The ViewHolder keeps only the view
 * binding.
 */
package com.sy277.app.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.AppJumpAction;
import com.sy277.app.core.data.model.banner.BannerListVo;
import com.sy277.app.core.data.model.banner.BannerVo;
import com.sy277.app.databinding.ItemBannerBinding;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app1.core.view.main.holder.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner row: its pictures in a pager with dots; a tap opens the banner's page. listType is
 * the game list the row is made for (its banners come with that list).
 */
public class BannerItemView extends AbsItemHolder<BannerListVo, BannerItemView.ViewHolder> {

    public BannerItemView(Context context, int listType) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_banner;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, BannerListVo data) {
        List<View> pages = new ArrayList<>();
        // A null banner list gives an empty pager rather than an error.
        if (data.getData() != null) {
            for (BannerVo banner : data.getData()) {
                ImageView iv = new ImageView(mContext);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadRoundImage(mContext, banner.getPic(), iv, R.mipmap.img_placeholder_v_3, 8);
                // The context is cast to Activity for AppJumpAction, so the holder must be created
                // with an Activity context or a tap throws ClassCastException.
                iv.setOnClickListener(v -> new AppJumpAction((Activity) mContext).jumpAction(banner.toJumpInfo()));
                pages.add(iv);
            }
        }
        // A fresh adapter on each bind keeps a recycled row from showing the pages of an earlier
        // banner list; the indicator is then re-attached to the new adapter.
        holder.bd.vp.setAdapter(new MyPagerAdapter(pages, 1f, false));
        holder.bd.indicator.setViewPager(holder.bd.vp, 0);
    }

    public static class ViewHolder extends AbsHolder {
        final ItemBannerBinding bd;

        public ViewHolder(View itemView) {
            super(itemView);
            bd = ItemBannerBinding.bind(itemView);
        }
    }
}
