/*
 * Fills one row of the favourite-games list from a GameInfoVo: name, round icon, type and genre
 * text, an optional discount badge, label chips, an intro line that depends on whether the game is
 * online, and click and long-press handlers. The constructor caches screen density, and every dp
 * size here is multiplied by it to get pixels. initView reads the sub fragment from a view tag
 * before any binding, and the long-press dialog later uses it to unfavourite a game. Rows are
 * recycled, so each bind resets every visibility, listener and child view it may have changed.
 */
package com.sy277.app.core.view.user.welfare.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.view.user.welfare.MyFavouriteGameListFragment;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FavouriteGameItemHolder
        extends AbsItemHolder<GameInfoVo, FavouriteGameItemHolder.ViewHolder> {
    /**
     * Read from the view tag in initView; unfavouriting only happens when this is a
     * MyFavouriteGameListFragment.
     */
    BaseFragment _mSubFragment;
    /**
     * Name width in dp before density scaling; the badge width is subtracted from it while the
     * badge is visible.
     */
    protected int gameNameMaxWidth = 194;
    /**
     * Pixels per dp, so with a density of 3 the 6dp badge padding becomes 18px.
     */
    private float density;

    public FavouriteGameItemHolder(Context context) {
        super(context);
        density=ScreenUtil.getScreenDensity(context);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // If the tag was not set on the view, this is null and confirming the unfavourite dialog
        // has no effect.
        _mSubFragment = (BaseFragment) view.getTag(R.id.tag_sub_fragment);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameInfoVo data) {
        holder.mTvGameName.setText(data.getGamename());

        GlideUtils.loadRoundImage(mContext, data.getGameicon(), holder.mGameIconIV);

        holder.mLlGameDiscount.setVisibility(View.VISIBLE);
        holder.mTvGameSize.setVisibility(View.VISIBLE);
        holder.mTvGameSize.setText(data.getGame_type_name());
        holder.mTvGameType.setText(data.getGenre_str());
        int tagWidth = 0;
        // Games of type 1 never show the badge, whatever their discount values.
        if(data.getGame_type() == 1){
            holder.mTvTag.setVisibility(View.GONE);
        }else if(data.showDiscount() != 0) {
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setPadding((int)(6*density), (int)(1*density), (int)(6*density), (int)(1*density));
            holder.mTvTag.setTextColor(Color.parseColor("#FFFFFF"));
            GradientDrawable bg = new GradientDrawable();
            // A 24dp radius on a badge this small rounds its ends into a pill.
            bg.setCornerRadius(24 * density);

            // Space in dp reserved for the badge; it only counts against the name width when the
            // badge ends up visible.
            tagWidth = 40;
            if(data.showDiscount() == 2){//有闪充
                holder.mTvTag.setText(data.getFlash_discount() + getS(R.string.zhe));
                bg.setColors(new int[]{Color.parseColor("#C000FF"), Color.parseColor("#F126D7")});
                bg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            }else if(data.showDiscount() == 1){//没有闪充，有折扣
                holder.mTvTag.setText(data.getDiscount() + getS(R.string.zhe));
                bg.setColor(Color.parseColor("#FF3600"));
            }else{//隐藏
                // For any showDiscount value other than 1 or 2 the badge is hidden, so the 40dp
                // set above is ignored when the name width is computed.
                holder.mTvTag.setVisibility(View.GONE);
            }
            // Reached by every non-zero showDiscount branch, so the badge always has a fresh
            // background in this path.
            holder.mTvTag.setBackground(bg);
        }else{
            holder.mTvTag.setVisibility(View.GONE);
        }

        //标签
        List<GameInfoVo.GameLabelsBean> childList = new ArrayList<>();
        // The chips are ordered with game_labels first and first_label appended last; a null field
        // adds nothing.
        if(data.getGame_labels()!=null) {
            childList.addAll(data.getGame_labels());
        }
        if(data.getFirst_label()!=null) {
            childList.add(data.getFirst_label());
        }
        // The container is reused across rows, so old chips must be cleared or they would pile up.
        holder.mLlGameTagContainer.removeAllViews();
        // Reset before counting chips, because an earlier row with three or more chips may have
        // hidden these.
        holder.mViewMidLine.setVisibility(View.VISIBLE);
        holder.mTvGameType.setVisibility(View.VISIBLE);
        if (childList.size() > 0) {
            // Three or more chips would crowd the genre text, so the divider and genre are hidden.
            if(childList.size() >= 3){
                holder.mViewMidLine.setVisibility(View.GONE);
                holder.mTvGameType.setVisibility(View.GONE);
            }
            for (GameInfoVo.GameLabelsBean child : childList) {
                View childView = createTagView(child);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Adds a 4dp gap after each chip.
                lp.setMargins(0, 0, (int) (4 * density), 0);
                holder.mLlGameTagContainer.addView(childView, lp);
            }
        }

        //游戏简介
        if (data.isGameOnline()) {
            // The intro shows the play count, coloured.
            String countTxt = CommonUtils.formatNumber(data.getPlay_count());
            // The span starts at index 1, so only the count is coloured when the you3 string is
            // one character long; a 4-character count colours characters 1 to 4.
            String str = getS(R.string.you3)+ countTxt + getS(R.string.renwanguogaiyouxi);
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                            R.color.color_main)),
                    1, 1 + countTxt.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mTvGameIntro.setMovementMethod(LinkMovementMethod.getInstance());
            holder.mTvGameIntro.setText(spannableString);
            holder.mTvGameIntro.setCompoundDrawablePadding((int) (6 * density));
            holder.mTvGameIntro.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
                    .getDrawable(R.mipmap.ic_game_play_count), null, null, null);
            holder.mTvGameIntro.setTextColor(ContextCompat.getColor(mContext, R.color.color_8e8e94));
            holder.mTvGameDetail.setText(getS(R.string.xiangqing));

            // Navigation goes through _mFragment, not the sub fragment, and does nothing while it
            // is null.
            holder.mLlRootview.setOnClickListener(view -> {
                if (_mFragment != null) {
                    _mFragment.goGameDetail(data.getGameid(), data.getGame_type());
                }
            });
        } else {
            holder.mTvGameIntro.setText(getS(R.string.yixiajia));
            // These clear the play-count icon and padding that a recycled online row may still
            // carry.
            holder.mTvGameIntro.setCompoundDrawablePadding(0);
            holder.mTvGameIntro.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.mTvGameIntro.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff0000));

            holder.mTvGameDetail.setText(getS(R.string.xiangqing));
            // Cleared so that a recycled row does not keep opening the previous game.
            holder.mLlRootview.setOnClickListener(null);
        }

        // The long press is set for online and offline games alike, so an offline game can still
        // be unfavourited.
        holder.mLlRootview.setOnLongClickListener(view -> {
            new AlertDialog.Builder(mContext)
                    .setTitle(getS(R.string.tishi))
                    .setMessage(getS(R.string.shifouquxiaoshoucanggaiyouxi))
                    .setPositiveButton(getS(R.string.shi), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The dialog is closed first, then the unfavourite request is handed
                            // to the list fragment.
                            setGameUnFavorite(data);
                        }
                    })
                    .setNegativeButton(getS(R.string.fou), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create()
                    .show();
            // Returning true consumes the long press, so releasing it does not also click the row.
            return true;
        });

        // With the badge visible the limit is 194 - 40 = 154dp, which is 308px at density 2;
        // without the badge it is 194dp, which is 388px.
        int curGameNameMaxWidth = gameNameMaxWidth - (holder.mTvTag.getVisibility() == View.VISIBLE ?
                tagWidth : 0);
        holder.mTvGameName.setMaxWidth((int)(curGameNameMaxWidth *density));

    }

    /**
     * Builds an outlined chip with a white fill, whose border and text take the label's bgcolor.
     */
    private View createTagView(final GameInfoVo.GameLabelsBean label) {
        TextView textView = new TextView(mContext);
        textView.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density),
                (int) (1 * density));
        textView.setTextSize(10f);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setText(label.getLabel_name());
        textView.setSingleLine(true);
        GradientDrawable bg = new GradientDrawable();
        int strokeWidth = (int) (1 * density);
        // parseColor throws on an unparsable string, and catching Exception also covers a null
        // colour; both cases fall back to color_main.
        try {
            bg.setStroke(strokeWidth, Color.parseColor(label.getBgcolor()));
        } catch (Exception e) {
            e.printStackTrace();
            bg.setStroke(strokeWidth, ContextCompat.getColor(mContext, R.color.color_main));
        }
        bg.setColor(Color.parseColor("#FFFFFF"));
        bg.setCornerRadius(2 * density);
        textView.setBackground(bg);
        // The colour is parsed a second time here, with the same fallback to color_main.
        try {
            textView.setTextColor(Color.parseColor(label.getBgcolor()));
        } catch (Exception e) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
        }
        return textView;
    }

    private void setGameUnFavorite(GameInfoVo gameInfoVo) {
        // The instanceof test is already false for null; the fragment is told only the game id.
        if (_mSubFragment != null && _mSubFragment instanceof MyFavouriteGameListFragment) {
            ((MyFavouriteGameListFragment) _mSubFragment).setGameUnFavorite(gameInfoVo.getGameid());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_favourite_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout mLlRootview;
        private ImageView mGameIconIV;
        private ImageView mIvSpeedTag;
        private TextView mTvGameName;
        private TextView mTvTag;
        private TextView mTvGameBtType;
        private FlexboxLayout mFlexBoxLayout;
        private LinearLayout mLlGameDiscount;
        private TextView mTvGameSize;
        private View mViewMidLine;
        private TextView mTvGameType;
        private LinearLayout mLlGameTagContainer;
        private TextView mTvGameIntro;
        private TextView mTvGameDetail;
        private View mViewBottomLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLlRootview = findViewById(R.id.ll_rootview);
            mGameIconIV = findViewById(R.id.gameIconIV);
            mIvSpeedTag = findViewById(R.id.iv_speed_tag);
            mTvGameName = findViewById(R.id.tv_game_name);
            mTvTag = findViewById(R.id.tv_tag);
            mTvGameBtType = findViewById(R.id.tv_game_bt_type);
            mFlexBoxLayout = findViewById(R.id.flex_box_layout);
            mLlGameDiscount = findViewById(R.id.ll_game_discount);
            mTvGameSize = findViewById(R.id.tv_game_size);
            mViewMidLine = findViewById(R.id.view_mid_line);
            mTvGameType = findViewById(R.id.tv_game_type);
            mLlGameTagContainer = findViewById(R.id.ll_game_tag_container);
            mTvGameIntro = findViewById(R.id.tv_game_intro);
            mTvGameDetail = findViewById(R.id.tv_game_detail);
            mViewBottomLine = findViewById(R.id.view_bottom_line);
        }

    }
}
