/*
 * Binds one search result into a compact row. onBindViewHolder hides the divider on the last row
 * and builds a colored type tag from game_type. It shows the icon and the size and genre from the
 * nested GameInfoVo, highlights the search key in the game name, adds discount text and sets up a
 * row click. The nested ViewHolder finds the row's views once, and the density read in the
 * constructor scales the tag's corner radius. Both the icon and the click report read the wrapped
 * GameInfoVo, so the bind depends on getGameInfoVo() returning it.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.BaseItemHolder;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.search.GameSimpleInfoVo;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.view.game.GameSearchFragment;
import com.sy277.app.glide.GlideUtils;

public class GameSearchSimpleItemHolder extends
        BaseItemHolder<GameSimpleInfoVo, GameSearchSimpleItemHolder.ViewHolder> {

    /**
     * Pixels per dp, read once in the constructor; here it only scales the tag's 9 dp corner
     * radius.
     */
    private float density;

    public GameSearchSimpleItemHolder(Context context) {
        super(context);
        density = ScreenUtil.getScreenDensity(mContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_search_game_3;
    }

    @Override
    public GameSearchSimpleItemHolder.ViewHolder createViewHolder(View view) {
        return new GameSearchSimpleItemHolder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(GameSearchSimpleItemHolder.ViewHolder holder, GameSimpleInfoVo vo) {
        // The divider is hidden on the last row only, and shown on every other row, so a recycled
        // row that moves away from the end gets it back.
        if (position == listSize - 1) {
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }

        // A new drawable is built on each bind, so a recycled row never keeps an earlier game's
        // fill color.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(9 * density);
        holder.mTvGameTag.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        if (vo.getGame_type() == 1) {
            holder.mTvGameTag.setText("BT");
            gradientDrawable.setColor(Color.parseColor("#C485FF"));
        } else if (vo.getGame_type() == 2) {
            // A discount type gets a label and color only when it has a discount. Otherwise the
            // drawable keeps no fill color and the tag no text.
            if (vo.showDiscount() > 0) {
                holder.mTvGameTag.setText(getS(R.string.zhekou));
                gradientDrawable.setColor(Color.parseColor("#FF495E"));
            } else {
                holder.mTvGameTag.setText("");
            }
        } else if (vo.getGame_type() == 3) {
            holder.mTvGameTag.setText("H5");
            gradientDrawable.setColor(Color.parseColor("#88C3FF"));
        } else if (vo.getGame_type() == 4) {
            holder.mTvGameTag.setText(getS(R.string.danji));
            gradientDrawable.setColor(Color.parseColor("#88C3FF"));
        }

        holder.mTvGameTag.setBackground(gradientDrawable);

        GameInfoVo gameInfoVo = vo.getGameInfoVo();
        GlideUtils.loadRoundImage(mContext, gameInfoVo.getGameicon(), holder.mIvSearch);
        // Type 3 shows only the genre; other types put the client size in megabytes in front of
        // it, for example "512M | " followed by the genre.
        if (vo.getGame_type() == 3) {
            holder.mTvGameType.setText(gameInfoVo.getGenre_str());
        } else {
            holder.mTvGameType.setText(gameInfoVo.getClient_size() + "M | " + gameInfoVo.getGenre_str());
        }
        holder.mTvGameName.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        String searchKey = vo.getSearchValue();
        if (!TextUtils.isEmpty(searchKey) &&
                !TextUtils.isEmpty(vo.getGamename())) {
            // indexOf is case-sensitive and finds only the first occurrence: for the name "Dragon
            // Dragon" and the key "Dragon", only indices 0 to 6 are colored and bolded. No match,
            // an empty key or an empty name leaves the plain name.
            int matchIndex = vo.getGamename().indexOf(searchKey);
            if (matchIndex != -1) {
                int matchLength = searchKey.length();
                SpannableString ss = new SpannableString(vo.getGamename());
                //关键词变色并加粗
                ForegroundColorSpan foregroundColorSpan =
                        new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c2));
                ss.setSpan(foregroundColorSpan, matchIndex, matchIndex + matchLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                ss.setSpan(boldSpan, matchIndex, matchIndex + matchLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTvGameName.setText(ss);
            } else {
                holder.mTvGameName.setText(vo.getGamename());
            }
        } else {
            holder.mTvGameName.setText(vo.getGamename());
        }
        // The second tag shows the discount text for every type except 1, and stays empty when
        // showDiscount() returns 0.
        holder.mTvGameTag2.setTextColor(Color.parseColor("#FF495E"));
        if (vo.getGame_type() == 1) {
            holder.mTvGameTag2.setText("");
        } else {
            if (vo.showDiscount() == 0) {
                holder.mTvGameTag2.setText("");
            } else {
                holder.mTvGameTag2.setText(vo.getDiscount() + getS(R.string.zhe));
            }
        }

        // A row tap opens the detail page through the fragment and, when the host is a
        // GameSearchFragment, reports the wrapped GameInfoVo rather than this simple record.
        holder.mLlItem.setOnClickListener(view -> {
            if (_mFragment != null) {
                _mFragment.goGameDetail(vo.getGameid(), vo.getGame_type());
                if (_mFragment instanceof GameSearchFragment) {
                    ((GameSearchFragment) _mFragment).searchGameItemClick(vo.getGameInfoVo());
                }
            }
        });


    }

    /**
     * Holds the row's views, found by id once per item view so that each bind reuses them.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout mLlItem;
        private ImageView mIvSearch;
        private TextView mTvGameName;
        private TextView mTvGameTag;
        private TextView mTvGameTag2;
        private View mViewLine;
        private TextView mTvGameType;

        public ViewHolder(View itemView) {
            super(itemView);
            mLlItem = findViewById(R.id.ll_item);
            mIvSearch = findViewById(R.id.iv_search);
            mTvGameName = findViewById(R.id.tv_game_name);
            mTvGameTag = findViewById(R.id.tv_game_tag);
            mTvGameTag2 = findViewById(R.id.tv_game_tag_2);
            mViewLine = findViewById(R.id.view_line);
            mTvGameType = findViewById(R.id.tv_game_type);
        }
    }
}
