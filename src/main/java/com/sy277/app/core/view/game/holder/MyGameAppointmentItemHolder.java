/*
 * Binds one game-appointment entry to a list row. The booking button's text and background come
 * from the entry's status. Up to three bottom labels are filled, only for game type "1", and up to
 * two top labels for any type, followed by the icon, name, genre and reservation count. A button
 * tap is passed to whichever of the two appointment list fragments is stored in the holder's tags.
 * A row tap saves the game's id and status to MMKV and then opens the game detail screen.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.GameAppointmentListVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.game.GameAppointmentListFragment;
import com.sy277.app.core.view.game.GameDetailInfoFragment;
import com.sy277.app.core.view.game.MyGameAppointmentListFragment;
import com.sy277.app.glide.GlideUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * Pairs the item_my_game_appointment layout with GameAppointmentListVo.DataBean rows; the nested
 * ViewHolder caches the views that onBindViewHolder fills.
 */
public class MyGameAppointmentItemHolder extends AbsItemHolder<GameAppointmentListVo.DataBean, MyGameAppointmentItemHolder.ViewHolder> {

    public MyGameAppointmentItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_game_appointment;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameAppointmentListVo.DataBean data) {
        //已预约状态
        if (data.getStatus() == 1) {
            // Status 1 gets the gray background; status 10 and every other value share the
            // gradient background and differ only in text.
            holder.button.setText(getS(R.string.yiyuyue));
            holder.button.setBackgroundResource(R.drawable.shape_bg_gray_book_button);
        } else if (data.getStatus() == 10) {//已上线状态
            holder.button.setText(getS(R.string.yishangxian));
            holder.button.setBackgroundResource(R.drawable.shape_bg_gradient_book_button);
        } else {//未预约状态
            holder.button.setText(getS(R.string.yuyuelingquan));
            holder.button.setBackgroundResource(R.drawable.shape_bg_gradient_book_button);
        }
        // The game type is compared as the string "1", so a null game type would throw here rather
        // than fall to the else branch.
        if (data.getGame_type().equals("1")) {
            // All three bottom tags are hidden before the loop, so a holder bound earlier with
            // more labels shows none of the stale ones.
            holder.tvBtTag1.setVisibility(View.GONE);
            holder.tvBtTag2.setVisibility(View.GONE);
            holder.tvBtTag3.setVisibility(View.GONE);
            List<GameAppointmentListVo.LableBean> top_labels = data.getTop_labels();
            if (top_labels != null) {
                int index = 0;
                for (GameAppointmentListVo.LableBean lableBean : top_labels) {
                    if (lableBean != null) {
                        // The index advances only for non-null labels, so nulls don't use up a
                        // slot. For example, [null, A, B, C, D] shows A, B and C, and D is
                        // dropped.
                        if (index == 0) {
                            holder.tvBtTag1.setVisibility(View.VISIBLE);
                            holder.tvBtTag1.setText(lableBean.getLabel_name());
                        }
                        if (index == 1) {
                            holder.tvBtTag2.setVisibility(View.VISIBLE);
                            holder.tvBtTag2.setText(lableBean.getLabel_name());
                        }
                        if (index == 2) {
                            holder.tvBtTag3.setVisibility(View.VISIBLE);
                            holder.tvBtTag3.setText(lableBean.getLabel_name());
                        }
                        index++;
                    }
                }
            }
        } else {
            holder.tvBtTag1.setVisibility(View.GONE);
            holder.tvBtTag2.setVisibility(View.GONE);
            holder.tvBtTag3.setVisibility(View.GONE);
        }

        // Same reset-then-fill pattern as the bottom tags, limited to two slots. An empty or null
        // list leaves both top tags hidden.
        holder.tvTag1.setVisibility(View.GONE);
        holder.tvTag2.setVisibility(View.GONE);
        List<GameAppointmentListVo.LableBean> top_labels_pre = data.getTop_labels_pre();
        if (top_labels_pre != null && top_labels_pre.size() > 0) {
            int i = 0;
            for (GameAppointmentListVo.LableBean entry : top_labels_pre) {
                if (entry != null) {
                    if (i == 0) {
                        holder.tvTag1.setVisibility(View.VISIBLE);
                        holder.tvTag1.setText(entry.getLabel_name());
                    }
                    if (i == 1) {
                        holder.tvTag2.setVisibility(View.VISIBLE);
                        holder.tvTag2.setText(entry.getLabel_name());
                    }
                    i++;
                }
            }
        }
        //游戏icon
        GlideUtils.loadRoundImage(mContext, data.getGameicon(), holder.icon, R.mipmap.ic_placeholder);
        //游戏名称
        holder.gameName.setText(data.getGamename());

        holder.genre.setText(data.getGenre_str());
        //预约人数
        holder.number.setText(data.getReserve_count() + "");
        //预约/领取/已预约
        holder.button.setOnClickListener(v -> {
            // The fragment comes from the holder's tags under R.id.tag_fragment. If it is missing
            // or is neither list fragment type, the tap does nothing.
            Object fragment = tags.get(R.id.tag_fragment);
            if (fragment != null) {
                if (fragment instanceof GameAppointmentListFragment) {
                    ((GameAppointmentListFragment) fragment).gameAppointment(data);
                } else if (fragment instanceof MyGameAppointmentListFragment) {
                    ((MyGameAppointmentListFragment) fragment).gameAppointment(data);
                }
            }
        });
        //跳转游戏详情
        holder.clRoot.setOnClickListener(v -> {
            // The default MMKV store keeps only one id and one status under these keys, so each
            // row tap overwrites the values from the previous one.
            MMKV.defaultMMKV().encode("GAME_DETAIL_BOOK", data.getGameid());
            MMKV.defaultMMKV().encode("GAME_DETAIL_BOOK_STATUS", data.getStatus());
            // Both the game id and the game type must be numeric strings, because Integer.parseInt
            // throws NumberFormatException otherwise and the detail screen never opens.
            FragmentHolderActivity.startFragmentInActivity(mContext, GameDetailInfoFragment.newInstance(Integer.parseInt(data.getGameid()), Integer.parseInt(data.getGame_type())));
        });

    }

    /**
     * Holds the views of one row, found once in the constructor so each bind skips the lookups.
     */
    public static class ViewHolder extends AbsHolder {
        AppCompatImageView icon;
        /**
         * 游戏名称
         */
        TextView gameName;
        /**
         * 题材
         */
        TextView genre;
        /**
         * 预约人数
         */
        TextView number;
        /**
         * 标签1
         */
        TextView tvTag1;
        /**
         * 标签2
         */
        TextView tvTag2;
        /**
         * Bottom labels filled from top_labels, shown only when the game type is "1".
         */
        TextView tvBtTag1;
        TextView tvBtTag2;
        TextView tvBtTag3;
        /**
         * 预约/领取/已预约
         */
        Button button;
        /**
         * 整个item容器
         */
        ConstraintLayout clRoot;

        /**
         * Every id looked up here must exist in item_my_game_appointment. Otherwise findViewById
         * returns null and the first bind that touches that field throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv);
            gameName = itemView.findViewById(R.id.tvName);
            genre = itemView.findViewById(R.id.tvGenre);
            number = itemView.findViewById(R.id.tvBookNum);
            tvTag1 = itemView.findViewById(R.id.tvTag1);
            tvTag2 = itemView.findViewById(R.id.tvTag2);
            tvBtTag1 = itemView.findViewById(R.id.tvBtTag1);
            tvBtTag2 = itemView.findViewById(R.id.tvBtTag2);
            tvBtTag3 = itemView.findViewById(R.id.tvBtTag3);
            button = itemView.findViewById(R.id.btnBook);
            clRoot = itemView.findViewById(R.id.clRoot);
        }
    }
}
