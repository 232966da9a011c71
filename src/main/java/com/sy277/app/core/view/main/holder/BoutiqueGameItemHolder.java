/*
 * Binds a horizontal row of game cards for a boutique list entry. onBindViewHolder chooses a title
 * image from the entry's game type, shuffles the games unless the type is 2, and rebuilds the row
 * with one card per game made by createItemView, each card 1/3.75 of the screen width. Card
 * styling depends on the list type: type 1 gets a compact action label and a sub tag, while types
 * 2 to 4 get a discount badge. Tapping a card opens the game detail through the holder's fragment.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameVo;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.tool.utilcode.ScreenUtils;
import com.sy277.app.glide.GlideUtils;

import java.util.Collections;
import java.util.List;

/**
 * 精品游戏列表
 */
public class BoutiqueGameItemHolder extends AbsItemHolder<BoutiqueGameListVo, BoutiqueGameItemHolder.ViewHolder> {

    public BoutiqueGameItemHolder(Context context) {
        super(context);
        // Screen density is read once here and used to convert every dp size in createItemView
        // into pixels.
        density = ScreenUtil.getScreenDensity(mContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_boutique_game_list;
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final BoutiqueGameListVo data) {
        // Holders are reused, so the collection-play view is hidden and its listener cleared on
        // each bind.
        holder.mTvCollectionPlay.setVisibility(View.GONE);
        holder.mTvCollectionPlay.setOnClickListener(null);
        final int listType = data.getGame_type();
        if (listType == 0) {
            holder.mIvTitle.setImageResource(R.mipmap.ic_title_recommend);
        } else if (listType == 5) {
            holder.mIvTitle.setImageResource(R.mipmap.ld_hot);
        } else {
            holder.mIvTitle.setImageResource(R.mipmap.ic_title_bt);
        }
        // The title image carries the heading, so the text is cleared.
        holder.mTvBoutiqueTitle.setText("");
        List<BoutiqueGameVo> gameVos = data.getList();
        if (gameVos != null) {
            // Collections.shuffle reorders the list returned by getList in place on every bind.
            // Type 2 keeps its received order.
            if (listType != 2) Collections.shuffle(gameVos);
            holder.mGameBoutiqueList.setVisibility(View.VISIBLE);
            // Clearing first stops cards from a previous bind from piling up in a reused row.
            holder.mLlBoutiqueGamesList.removeAllViews();
            float width = ScreenUtils.getScreenWidth(mContext);
            // On a 1080 px wide screen each card is 288 px wide (1080 / 3.75), so 3.75 cards fit
            // across the screen.
            int itemW = (int) (width / boutiqueItemWidthScale);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) width, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.mLlBoutiqueGamesList.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams param;
            int index = 1;
            for (BoutiqueGameVo vo : gameVos) {
                param = new LinearLayout.LayoutParams(itemW, ViewGroup.LayoutParams.MATCH_PARENT);
                param.gravity = Gravity.CENTER;
                holder.mLlBoutiqueGamesList.addView(createItemView(listType, vo, index++), param);
            }
        }
    }

    private float density;
    //item宽是屏幕宽3.75分之一
    protected final float boutiqueItemWidthScale = 3.75f;

    /**
     * 创建每一项
     *
     * @param index        位置
     * @param boutiqueInfo 数据
     * @return 子View
     */
    private View createItemView(final int listType, final BoutiqueGameVo boutiqueInfo, int index) {
        // Inflated without a parent, so the layout params in the XML root are ignored and the card
        // takes the params given to addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_boutique_game, null);
        LinearLayout llItem = view.findViewById(R.id.ll_item);
        ImageView gameIconIV = view.findViewById(R.id.gameIconIV);
        TextView tvGameName = view.findViewById(R.id.tv_game_name);
        TextView tvActionName = view.findViewById(R.id.tv_action_name);
        TextView tvGameType = view.findViewById(R.id.tv_game_type);
        TextView tvGameDiscount = view.findViewById(R.id.tv_game_discount);
        LinearLayout llDiscountTag = view.findViewById(R.id.ll_discount_tag);
        FrameLayout flSubTag = view.findViewById(R.id.fl_sub_tag);
        TextView tvSubTag = view.findViewById(R.id.tv_sub_tag);
        // A null entry still returns the inflated card, but it gets no data and no click listener.
        if (boutiqueInfo != null) {
            GlideUtils.loadRoundImage(mContext, boutiqueInfo.getGameicon(), gameIconIV);

            tvGameName.setText(boutiqueInfo.getGamename());
            tvGameType.setText(boutiqueInfo.getGenre_str());
            tvGameName.setMaxWidth((int) (78 * density));

            GradientDrawable drawable = new GradientDrawable();
            // A pill-shaped background with a 36 dp radius. Type 3 uses its own colour, and every
            // other type uses the main colour.
            float gradius = 36 * density;
            drawable.setCornerRadius(gradius);
            drawable.setColor(ContextCompat.getColor(mContext, (listType == 3) ? R.color.color_a97ffd : R.color.color_main));
            tvActionName.setBackground(drawable);
            tvActionName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvActionName.setText(boutiqueInfo.getLabel_name());
            // Type 1 uses a fixed 68 dp wide label at 10 sp, and the sub tag is shown only when
            // game_label is non-empty.
            if (listType == 1) {
                tvActionName.setTextColor(Color.parseColor("#FFFFFF"));
                int p1 = (int) (4 * density);
                int p2 = (int) (3 * density);
                tvActionName.setPadding(p1, p2, p1, p2);
                tvActionName.setTextSize(10);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (68 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                params.setMargins(0, (int) (6 * density), 0, 0);
                tvActionName.setLayoutParams(params);
                tvSubTag.setText(boutiqueInfo.getGame_label());
                flSubTag.setVisibility(!TextUtils.isEmpty(boutiqueInfo.getGame_label()) ? View.VISIBLE : View.GONE);
            } else if (listType == 2 || listType == 3 || listType == 4) {
                // showDiscount chooses the badge: 0 hides it, 1 shows the regular discount, 2
                // shows the flash discount, and any other value hides it.
                if (boutiqueInfo.showDiscount() == 0) {
                    llDiscountTag.setVisibility(View.GONE);
                } else {
                    llDiscountTag.setVisibility(View.VISIBLE);
                    if (boutiqueInfo.showDiscount() == 1) {
                        tvGameDiscount.setText(String.valueOf(boutiqueInfo.getDiscount()));
                        llDiscountTag.setBackgroundResource(R.mipmap.ic_discount_tag);
                    } else if (boutiqueInfo.showDiscount() == 2) {
                        tvGameDiscount.setText(String.valueOf(boutiqueInfo.getFlash_discount()));
                        llDiscountTag.setBackgroundResource(R.mipmap.ic_discount_tag_2);
                    } else {
                        llDiscountTag.setVisibility(View.GONE);
                    }
                }
                tvActionName.setTextSize(13);
                // Types 2 to 4 use a fixed 58 x 24 dp action label.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (58 * density), (int) (24 * density));
                params.gravity = Gravity.CENTER;
                params.setMargins(0, (int) (6 * density), 0, 0);
                tvActionName.setLayoutParams(params);
            }

            // The click goes through _mFragment, and nothing happens if that fragment is null.
            llItem.setOnClickListener(v -> {
                if (_mFragment != null) {
                    _mFragment.goGameDetail(boutiqueInfo.getGameid(), boutiqueInfo.getGame_type());
                }
            });

        }
        return view;
    }


    /**
     * Looks up the row's views once per holder so each bind can reuse them.
     */
    public class ViewHolder extends AbsHolder {
        ViewHolder(View itemView) {
            super(itemView);
            mTvBoutiqueTitle = itemView.findViewById(R.id.tv_boutique_title);
            mLayoutBtBoutiqueList = itemView.findViewById(R.id.layout_bt_boutique_list);
            mTvCollectionPlay = itemView.findViewById(R.id.tv_collection_play);
            mGameBoutiqueList = itemView.findViewById(R.id.game_boutique_list);
            mLlBoutiqueGamesList = itemView.findViewById(R.id.ll_boutique_games_list);
            mIvTitle = itemView.findViewById(R.id.ivTitle);
        }

        private TextView mTvBoutiqueTitle;
        private FrameLayout mLayoutBtBoutiqueList;
        private TextView mTvCollectionPlay;
        private HorizontalScrollView mGameBoutiqueList;
        private LinearLayout mLlBoutiqueGamesList;
        private ImageView mIvTitle;
    }
}
