/*
 * Binds one game search result into the complex row layout. onBindViewHolder fills the icon, the
 * name, an optional discount badge, a type label chosen by game_type, the genre, an intro line and
 * a detail button, then sets up a row click. The nested ViewHolder looks up the row's views once,
 * and each bind reuses them. The screen density read in the constructor converts every dp value
 * (corner radii, padding, stroke, name width) to pixels. The name's maximum width is set last
 * because it depends on whether the badge was shown earlier in the same bind.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.BaseItemHolder;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.view.game.GameSearchFragment;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.utils.CommonUtils;

public class GameSearchComplexItemHolder extends
        BaseItemHolder<GameInfoVo, GameSearchComplexItemHolder.ViewHolder> {
    /**
     * Maximum name width in dp when no discount badge is shown; the bind subtracts the badge
     * allowance from it and converts the result to pixels.
     */
    protected int gameNameMaxWidth = 194;

    /**
     * Pixels per dp, read once in the constructor and used to scale every dp value in the bind.
     */
    private float density;

    public GameSearchComplexItemHolder(Context context) {
        super(context);
        density = ScreenUtil.getScreenDensity(mContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_search_complex;
    }

    @Override
    public GameSearchComplexItemHolder.ViewHolder createViewHolder(View view) {
        return new GameSearchComplexItemHolder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(GameSearchComplexItemHolder.ViewHolder holder, GameInfoVo vo) {
        GlideUtils.loadRoundImage(mContext, vo.getGameicon(), holder.mGameIconIV);
        /*游戏名称*/
        holder.mTvGameName.setText(vo.getGamename());
        holder.mTvGameName.setTextColor(ContextCompat.getColor(mContext, R.color.color_232323));
        int tagPadding = 0;//dp
        // The badge is hidden first so that a recycled row that showed a discount does not keep it
        // when this game has none; only the showDiscount() == 1 branch makes it visible again.
        holder.mTvTag.setVisibility(View.GONE);
        if (vo.showDiscount() == 1) {
            holder.mTvTag.setVisibility(View.VISIBLE);
            final GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(16 * density);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setColors(new int[]{
                    ContextCompat.getColor(mContext, R.color.color_ff9900),
                    ContextCompat.getColor(mContext, R.color.color_ff4e00)
            });
            holder.mTvTag.setBackground(gradientDrawable);
            holder.mTvTag.setText((vo.getDiscount1() + getS(R.string.zhe)));
            holder.mTvTag.setPadding((int) (4 * density), (int) (1 * density),
                    (int) (4 * density), (int) (1 * density));
            holder.mTvTag.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            // Width in dp reserved for the badge; it is subtracted from the name's maximum width
            // at the end of the bind.
            tagPadding = 48;
        }
        /*游戏大小*/
        holder.mTvGameSize.setTextColor(ContextCompat.getColor(mContext, R.color.color_9b9b9b));
        // Game types 1 to 4 each pick a label; any other value leaves whatever text the view
        // already held from an earlier bind.
        if(vo.getGame_type() == 1){
            holder.mTvGameSize.setText(getS(R.string.btshouyou));
        }else if(vo.getGame_type() == 2){
            holder.mTvGameSize.setText(getS(R.string.zhekoushouyou));
        }else if(vo.getGame_type() == 3){
            holder.mTvGameSize.setText(getS(R.string.h5youxi));
        }else if(vo.getGame_type() == 4){
            holder.mTvGameSize.setText(getS(R.string.danjiyouxi));
        }

        /*分割线*/
        holder.mViewMidLine.setVisibility(View.VISIBLE);
        holder.mViewMidLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cf2));
        holder.mViewMidLine.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        /*游戏类别*/
        holder.mTvGameType.setTextColor(ContextCompat.getColor(mContext, R.color.color_9b9b9b));
        holder.mTvGameType.setText(vo.getGenre_str());

        // When isOffline is true, the jijiangxiajia string is shown in the main color in place of
        // the play count.
        if (vo.isOffline()) {
            holder.mTvGameIntro.setText(getS(R.string.jijiangxiajia));
            holder.mTvGameIntro.setTextColor(ContextCompat.getColor(mContext,
                    R.color.color_main));
        } else {
            holder.mTvGameIntro.setTextColor(ContextCompat.getColor(mContext,
                    R.color.color_9b9b9b));
            String formatPlayers = CommonUtils.formatNumber(vo.getPlay_count());
            // The colored range begins at index 1, so it covers the formatted count only when the
            // you3 string is one character long; with a count formatted as "1234", indices 1 to 5
            // are colored.
            int start = 1;
            int end = start + formatPlayers.length();
            String intro = getS(R.string.you3) + formatPlayers + getS(R.string.renwanguogaiyouxi);
            SpannableString result = new SpannableString(intro);
            result.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(mContext, R.color.color_3478f6)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            holder.mTvGameIntro.setText(result);
            holder.mTvGameIntro.setMovementMethod(LinkMovementMethod.getInstance());
        }


        holder.mTvGameDetail.setText(getS(R.string.xiangqing));
        GradientDrawable gradientDrawableBtn = new GradientDrawable();
        gradientDrawableBtn.setShape(GradientDrawable.RECTANGLE);
        gradientDrawableBtn.setColor(ContextCompat.getColor(mContext, R.color.white));
        // A corner radius far larger than the button's height gives the detail button fully
        // rounded ends, outlined by a 1 dp stroke in the main color.
        gradientDrawableBtn.setCornerRadius(250 * density);
        gradientDrawableBtn.setStroke((int) (1 * density),
                ContextCompat.getColor(mContext, R.color.color_main));
        holder.mTvGameDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
        holder.mTvGameDetail.setBackground(gradientDrawableBtn);

        // A row tap first opens the game's detail page through the fragment, then reports the
        // tapped game when the host is a GameSearchFragment; nothing happens when no fragment is
        // attached.
        holder.mLlRootview.setOnClickListener(view -> {
            if (_mFragment != null) {
                _mFragment.goGameDetail(vo.getGameid(), vo.getGame_type());
                if (_mFragment instanceof GameSearchFragment) {
                    ((GameSearchFragment) _mFragment).searchGameItemClick(vo);
                }
            }
        });
        // This local variable shadows the field. For example, with the badge visible and a density
        // of 2.0 the width is (194 − 48) × 2 = 292 px; without the badge it is 194 × 2 = 388 px.
        int gameNameMaxWidth = this.gameNameMaxWidth - ((holder.mTvTag.getVisibility() == View.VISIBLE) ? tagPadding : 0);
        holder.mTvGameName.setMaxWidth((int) (gameNameMaxWidth * density));
    }

    /**
     * Holds the row's views, found by id once when the holder is built so that each bind reuses
     * them.
     */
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

        public ViewHolder(View itemView) {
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
