/*
 * The clip path is rebuilt whenever the view's size changes. Each draw clips the canvas to that
 * path only around the superclass drawing, so the picture is cut to the oval while save and
 * restore keep the clip away from later drawing.
 */
package com.sy277.app.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that draws its picture clipped to the round (oval) of its bounds.
 */
public class ClipRoundImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public ClipRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addOval(0, 0, w, h, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
