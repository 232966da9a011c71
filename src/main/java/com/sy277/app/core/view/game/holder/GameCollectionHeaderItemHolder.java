/*
 * Styles and fills a header row that shows a game collection's description text. On each bind the
 * text view gets 12 by 6 density-scaled padding, the c2 colour, 12sp text, vertical centring and a
 * width equal to the screen width. The description is then set as its text.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.GameCollectionHeaderVo;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.tool.utilcode.ScreenUtils;

public class GameCollectionHeaderItemHolder extends AbsItemHolder<GameCollectionHeaderVo,
        GameCollectionHeaderItemHolder.ViewHolder>{

    public GameCollectionHeaderItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final GameCollectionHeaderVo data) {
        // The dp values are multiplied by the screen density and truncated to whole pixels; at
        // density 2.75 the sides get (int) 33.0 = 33 px and the top and bottom get (int) 16.5 = 16
        // px.
        float density = ScreenUtil.getScreenDensity(mContext);
        holder.mTvText.setPadding((int) (12* density),(int) (6* density),(int) (12* density),(int) (6* density));
        holder.mTvText.setTextColor(ContextCompat.getColor(mContext,R.color.c2));
        holder.mTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        holder.mTvText.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
         holder.mTvText.setLayoutParams(layoutParams);
        holder.mTvText.setText(data.getDescription());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_collection_header;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * This is an inner class, so each instance holds a reference to its enclosing holder, and the
     * text view is looked up once in the constructor.
     */
    public class ViewHolder extends AbsHolder{
        private TextView mTvText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvText=findViewById(R.id.tv_text);
        }
    }
}
