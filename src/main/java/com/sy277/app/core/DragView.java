/*
 * A floating square icon that the user can drag around a view sized to the screen. On release it
 * snaps to the nearer side edge and saves that side and its top offset in MMKV. Three seconds
 * later it slides half off that edge. onMeasure restores the saved position. onTouchEvent moves
 * mRect and calls active, and through the handler it later calls sleep. onDraw scales the
 * center-cropped bitmap into mRect. A release within 10 px of the press point counts as a tap and
 * fires the stored click listener.
 */
package com.sy277.app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.InputStream;

/**
 * 可拖动、松手后贴边的悬浮View
 */
public class DragView extends View {
    /**
     * Static, so every instance shares one Paint; each constructor replaces it.
     */
    private static Paint paint = new Paint();
    private android.view.View.OnClickListener mClickListener;//监听器
    /**
     * Offset from the grab point to the icon's top-left corner, so dragging keeps the finger at
     * the same spot on the icon.
     */
    private int deltaX;
    private int deltaY;
    /**
     * Icon bounds in view coordinates; while asleep it extends half a width past the edge.
     */
    private Rect mRect;
    private Bitmap mBitmap = null;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Side of the square icon in pixels.
     */
    private int mWidth;

    private Handler mHander = new Handler();
    /**
     * sleep is posted to and removed from mHander as this single Runnable.
     */
    private Runnable mSleepRannable = () -> sleep();
    /**
     * Press position, compared on release to tell a tap from a drag.
     */
    private int mStartX;
    private int mStartY;

    //通过dp大小返回像素大小
    private int dp2px(int dp){
        // The +0.5 rounds to the nearest pixel; for example, density 2.75 × 60 = 165, plus 0.5
        // gives 165.5, which truncates to 165.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWidth = dp2px(60);
        mRect = new Rect(0, 0, mWidth, mWidth);
        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full spec sizes whatever the mode, so the view fills its parent and treats
        // that as the screen.
        setMeasuredDimension(sizeWidth, sizeHeight);    //设置控件的测量大小
        mScreenWidth = sizeWidth;
        mScreenHeight = sizeHeight;
        MMKV mmkv = MMKV.defaultMMKV();
        boolean isAlignRight = mmkv.decodeBool("DRAGVIEW_ALIGN_RIGHT", true);
        // Default top sits three quarters down, centered on the icon; height 1920 with mWidth 165
        // gives 1440 − 82 = 1358.
        int top = mmkv.decodeInt("DRAGVIEW_POSITION_TOP", mScreenHeight * 3 / 4 - mWidth / 2);
        int left = isAlignRight ? mScreenWidth - mWidth : 0;
        mRect = new Rect(left, top, left + mWidth, top + mWidth);//重新计算图片的显示区域
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            Rect mSrc = new Rect();
            mSrc.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());    //有图像时绘制整张图
            // An earlier draw without a bitmap left the shared paint transparent.
            paint.setAlpha(255);
            canvas.drawBitmap(mBitmap, mSrc, mRect, paint);
        } else {
            // Setting a transparent color also zeroes the alpha, which is why the bitmap branch
            // restores it.
            paint.setColor(Color.TRANSPARENT);
            canvas.drawRect(mRect, paint);
        }
    }

    /**
     * Snaps fully onto the edge nearer the icon's center. Width 1080, mWidth 165 and left 400 give
     * a center of 482, which is below 540, so the icon snaps left.
     */
    private void active() {
        Rect rect = new Rect(mRect);
        MMKV mmkv = MMKV.defaultMMKV();
        if (mRect.left + mWidth / 2 < mScreenWidth / 2) {
            mmkv.encode("DRAGVIEW_ALIGN_RIGHT", false);
            mmkv.encode("DRAGVIEW_POSITION_TOP", mRect.top);
            mRect.left = 0;
            mRect.right = mWidth;
        } else {
            mmkv.encode("DRAGVIEW_ALIGN_RIGHT", true);
            mmkv.encode("DRAGVIEW_POSITION_TOP", mRect.top);
            mRect.left = mScreenWidth - mWidth;
            mRect.right = mScreenWidth;
        }
        // Invalidating the union repaints both the old and the new area.
        rect.union(mRect);
        invalidate(rect);
        // Cancels any pending sleep, so only one can be posted at a time.
        mHander.removeCallbacks(mSleepRannable);
    }

    public void sleep() {
        Rect rect = new Rect(mRect);
        // For the right edge, width 1080 and mWidth 165 give left = 1080 − 82 = 998 and right =
        // 1162.
        if (mRect.left + mWidth / 2 < mScreenWidth / 2) {
            mRect.left = -mWidth / 2;
            mRect.right = mWidth / 2;
        } else {
            mRect.left = mScreenWidth - mWidth / 2;
            mRect.right = mScreenWidth + mWidth / 2;
        }
        rect.union(mRect);
        invalidate(rect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mx = (int) event.getX();
        int my = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning false on a press outside the icon lets the gesture go to views
                // underneath, and this view receives no further events from it.
                if (!mRect.contains(mx, my))
                    return false;
                mStartX = mx;
                mStartY = my;
                deltaX = mx - mRect.left;
                deltaY = my - mRect.top;
                // Brings a sleeping icon fully back on screen before it is dragged.
                active();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Rect rect = new Rect(mRect);
                mRect.left = mx - deltaX;
                if (mRect.left < 0)
                    mRect.left = 0;
                mRect.top = my - deltaY;
                if (mRect.top < 0)
                    mRect.top = 0;
                // Right and bottom are clamped after left and top, and left or top is then
                // recomputed, so the icon stays whole inside the view.
                mRect.right = mRect.left + mWidth;
                if (mRect.right > mScreenWidth) {
                    mRect.right = mScreenWidth;
                    mRect.left = mScreenWidth - mWidth;
                }
                mRect.bottom = mRect.top + mWidth;
                if (mRect.bottom > mScreenHeight) {
                    mRect.bottom = mScreenHeight;
                    mRect.top = mScreenHeight - mWidth;
                }
                rect.union(mRect);
                invalidate(rect);
                break;
            }
            case MotionEvent.ACTION_UP: {
                active();
                // active has just removed any earlier sleep, so this schedules the only one.
                mHander.postDelayed(mSleepRannable, 3000);
                // A tap needs less than 10 px of movement on both axes.
                if (Math.abs(mStartX - mx) < 10 && Math.abs(my - mStartY) < 10)
                    if (mClickListener != null)
                        mClickListener.onClick(this);
                break;
            }
        }
        return true;
    }

    /**
     * Overrides the View method and keeps the listener privately, so only the tap check in
     * onTouchEvent invokes it.
     */
    public void setOnClickListener(android.view.View.OnClickListener l) {
        mClickListener = l;
    }

    //忽略传入的id，从类路径加载应用图标
    public void setImageResource(int id) throws IOException {
        Bitmap bitmap;
        // Reads the icon from the class resources of the context's class; try-with-resources
        // closes the stream.
        try (InputStream in = this.getContext().getClass().getResourceAsStream("/res/mipmap-xxxhdpi/icon.png")) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Center-crops to a square on the shorter side, since height × mWidth / mWidth equals
        // height. A 200×120 image crops at x = 40 with side 120; onDraw scales it into mRect.
        if (width >= height)
            mBitmap = Bitmap.createBitmap(bitmap, (width - height) / 2, 0, height * mWidth / mWidth, height);
        else
            mBitmap = Bitmap.createBitmap(bitmap, 0, (height - width) / 2, width, width * mWidth / mWidth);
        invalidate();
    }

    /**
     * Applies the same center square crop to a bitmap supplied by the caller.
     */
    public void setBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width >= height)
            mBitmap = Bitmap.createBitmap(bitmap, (width - height) / 2, 0, height * mWidth / mWidth, height);
        else
            mBitmap = Bitmap.createBitmap(bitmap, 0, (height - width) / 2, width, width * mWidth / mWidth);
        invalidate();
    }
}
