/**
 * Stand-in for RecyclerView-FlexibleDivider (not served): a line of one colour and size between
 * the rows of a vertical list, inset by a left and a right margin; none after the last row.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int left;
    private final int right;

    private HorizontalDividerItemDecoration(Builder b) {
        // With no color() call the paint keeps colour 0, fully transparent, whereas the real
        // library then draws the theme's listDivider drawable.
        paint.setColor(b.color);
        size = b.size;
        left = b.left;
        right = b.right;
    }

    @Override
    public void getItemOffsets(@NonNull Rect out, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        out.set(0, 0, 0, position >= 0 && position < state.getItemCount() - 1 ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= state.getItemCount() - 1) continue;
            int top = child.getBottom();
            c.drawRect(parent.getPaddingLeft() + left, top, parent.getWidth() - parent.getPaddingRight() - right, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int size = 1;
        private int left;
        private int right;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder sizeResId(int resId) {
            size = context.getResources().getDimensionPixelSize(resId);
            return this;
        }

        public Builder marginResId(int leftResId, int rightResId) {
            left = context.getResources().getDimensionPixelSize(leftResId);
            right = context.getResources().getDimensionPixelSize(rightResId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
