/*
 * Binds one game record into a list row: its name, icon, type text, a discount badge, label chips,
 * and a footer and click action that differ for online and delisted games. onBindViewHolder drives
 * everything from the GameInfoVo and calls createTagView once per label to build outlined chips.
 * As its last step it caps the name width, depending on whether the badge stayed visible.
 * ViewHolder looks up the row's child views once per inflated row, and since rows are reused, each
 * bind sets visibility and content again. density, read in the constructor, turns every dp size
 * into pixels.
 */
package com.sy277.app.core.view.community.user.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GameFootPrintItemHolder extends AbsItemHolder<GameInfoVo, GameFootPrintItemHolder.ViewHolder> {
    /**
     * Screen density read once at construction. Every padding, radius, stroke and width below is
     * multiplied by it to turn dp into pixels.
     */
    private float density;
    /**
     * Base maximum width of the game name in dp, before any room is reserved for the badge. It is
     * converted with density at the end of onBindViewHolder.
     */
    protected int gameNameMaxWidth = 194;

    public GameFootPrintItemHolder(Context context) {
        super(context);
        density = ScreenUtil.getScreenDensity(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_favourite_game;
    }

    @Override
    public GameFootPrintItemHolder.ViewHolder createViewHolder(View itemView) {
        return new GameFootPrintItemHolder.ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameInfoVo data) {
        holder.mTvGameName.setText(data.getGamename());
        GlideUtils.loadRoundImage(mContext, data.getGameicon(), holder.mGameIconIV);
        // These are set to VISIBLE on every bind because the label step below may hide the type
        // text and divider. A reused row would otherwise keep them hidden.
        holder.mLlGameDiscount.setVisibility(View.VISIBLE);
        holder.mTvGameSize.setVisibility(View.VISIBLE);
        holder.mTvGameSize.setText(data.getGame_type_name());
        holder.mTvGameType.setVisibility(View.VISIBLE);
        holder.mTvGameType.setText(data.getGenre_str());
        holder.mViewMidLine.setVisibility(View.VISIBLE);
        // Width in dp taken from the name when the discount badge shows. It stays 0 when no badge
        // is prepared.
        int discountMarginEnd = 0;
        // game_type 1 never gets a badge. Other types show one only for showDiscount 1 (plain
        // discount on solid orange-red) or 2 (flash discount on a purple-to-pink gradient).
        if (data.getGame_type() == 1) {
            holder.mTvTag.setVisibility(View.GONE);
        } else {
            if (data.showDiscount() != 0) {
                holder.mTvTag.setVisibility(View.VISIBLE);
                holder.mTvTag.setPadding((int) (6 * density), (int) (1 * density), (int) (6 * density), (int) (1 * density));
                holder.mTvTag.setTextColor(Color.parseColor("#FFFFFF"));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(24 * density);
                // Reserves 40 dp for the badge. The width step at the end applies it only if the
                // badge is still visible, so a showDiscount value other than 1 or 2 hides the
                // badge and the name keeps its full width.
                discountMarginEnd = 40;
                if (data.showDiscount() == 2) {
                    holder.mTvTag.setText(data.getFlash_discount() + getS(R.string.zhe));
                    gradientDrawable.setColors(new int[]{Color.parseColor("#C000FF"), Color.parseColor("#F126D7")});
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } else if (data.showDiscount() == 1) {
                    holder.mTvTag.setText(data.getDiscount() + getS(R.string.zhe));
                    gradientDrawable.setColor(Color.parseColor("#FF3600"));
                } else {
                    holder.mTvTag.setVisibility(View.GONE);
                }
                holder.mTvTag.setBackground(gradientDrawable);
            } else {
                holder.mTvTag.setVisibility(View.GONE);
            }
        }

        // Hidden first so that game_type 1 rows, and rows with no labels, show no chip strip.
        holder.mLlGameTagContainer.setVisibility(View.GONE);
        if (data.getGame_type() != 1) {
            // The label list comes first and first_label is appended last, if present. Either
            // source may be null.
            List<GameInfoVo.GameLabelsBean> tags = new ArrayList<>();
            if (data.getGame_labels() != null) {
                tags.addAll(data.getGame_labels());
            }
            if (data.getFirst_label() != null) {
                tags.add(data.getFirst_label());
            }
            // Removes chips left from an earlier bind of this reused row before new ones are
            // added.
            holder.mLlGameTagContainer.removeAllViews();
            if (tags.size() > 0) {
                holder.mLlGameTagContainer.setVisibility(View.VISIBLE);
                // With three or more chips, the type text and its divider are hidden to make room.
                // For example, two labels plus a first_label make 3 and hide them.
                if (tags.size() >= 3) {
                    holder.mViewMidLine.setVisibility(View.GONE);
                    holder.mTvGameType.setVisibility(View.GONE);
                }
                for (GameInfoVo.GameLabelsBean tag : tags) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Adds a 4 dp gap after each chip.
                    layoutParams.setMargins(0, 0, (int) (4 * density), 0);
                    View tagView = createTagView(tag);
                    holder.mLlGameTagContainer.addView(tagView, layoutParams);
                }
            }
        }

        // Online games get a highlighted play count, a play-count icon, a Details button in the
        // main colour and a click that opens the detail page. Delisted games get red status text,
        // no icon, a grey button and a toast on click.
        if (data.isGameOnline()) {
            holder.mTvGameIntro.setTextColor(ContextCompat.getColor(mContext, R.color.color_8e8e94));
            String playCount = CommonUtils.formatNumber(data.getPlay_count());
            String str = getS(R.string.you3) + playCount + getS(R.string.renwanguogaiyouxi);
            SpannableString spannableString = new SpannableString(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_main));
            // The span covers indices 1 through playCount.length(), which assumes the you3 string
            // is exactly one character long. For example, "x" + "1.2k" + ... colours indices 1 to
            // 4.
            spannableString.setSpan(foregroundColorSpan, 1, playCount.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mTvGameIntro.setMovementMethod(LinkMovementMethod.getInstance());
            holder.mTvGameIntro.setText(spannableString);
            holder.mTvGameIntro.setCompoundDrawablePadding((int) (6 * density));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_game_play_count);
            holder.mTvGameIntro.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setCornerRadius(250 * density);
            gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white));
            gradientDrawable.setStroke((int) (1 * density), ContextCompat.getColor(mContext, R.color.color_main));
            holder.mTvGameDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            holder.mTvGameDetail.setText(getS(R.string.xiangqing));
            holder.mTvGameDetail.setBackground(gradientDrawable);
            // The click opens the detail page only while _mFragment is set, and does nothing
            // otherwise.
            holder.mLlRootview.setOnClickListener(v -> {
                if (_mFragment != null) {
                    _mFragment.goGameDetail(data.getGameid(), data.getGame_type());
                }
            });
        } else {
            holder.mTvGameIntro.setText(getS(R.string.yixiajia));
            holder.mTvGameIntro.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff0000));
            holder.mTvGameIntro.setCompoundDrawablePadding(0);
            // Clears the icon and padding an earlier online bind of this row may have left.
            holder.mTvGameIntro.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setCornerRadius(250 * density);
            gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white));
            gradientDrawable.setStroke((int) (1 * density), ContextCompat.getColor(mContext, R.color.color_cccccc));
            holder.mTvGameDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
            holder.mTvGameDetail.setText(getS(R.string.xiangqing));
            holder.mTvGameDetail.setBackground(gradientDrawable);
            holder.mLlRootview.setOnClickListener(v -> ToastT.normal(getS(R.string.gaiyouxiyituichujianghu)));
        }

        // For example, with the badge visible and density 3, the cap is (194 - 40) * 3 = 462 px.
        // Without the badge it is 194 * 3 = 582 px.
        int curGameNameMaxWidth = gameNameMaxWidth;
        if (holder.mTvTag.getVisibility() == View.VISIBLE) {
            curGameNameMaxWidth -= discountMarginEnd;
        }
        holder.mTvGameName.setMaxWidth((int) (curGameNameMaxWidth * density));
    }

    private View createTagView(GameInfoVo.GameLabelsBean tag) {
        TextView textView = new TextView(mContext);
        textView.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        textView.setTextSize(10);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setText(tag.getLabel_name());
        textView.setSingleLine(true);
        GradientDrawable gradientDrawable = new GradientDrawable();
        int tagColor;
        // bgcolor comes from the data. Any exception while parsing it, such as a malformed colour
        // string, falls back to the app's main colour so the chip still draws.
        try {
            tagColor = Color.parseColor(tag.getBgcolor());
            gradientDrawable.setStroke((int) (1 * density), tagColor);
        } catch (Exception e) {
            e.printStackTrace();
            tagColor = ContextCompat.getColor(mContext, R.color.color_main);
            gradientDrawable.setStroke((int) (1 * density), tagColor);
        }
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        gradientDrawable.setCornerRadius(2 * density);
        textView.setBackground(gradientDrawable);
        textView.setTextColor(tagColor);
        return textView;
    }

    /**
     * Holds the row's child views, each found once by its ID in item_favourite_game, so that binds
     * reuse the references.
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
