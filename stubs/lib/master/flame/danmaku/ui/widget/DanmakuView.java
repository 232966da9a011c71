/**
 * Stand-in for DanmakuFlameMaster's DanmakuView (not served): draws the parsed items with the
 * context's cache stuffer, each on its own row in turn, scrolling from the right edge to the left
 * while started.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    /** Pixels per second. */
    private static final float SPEED = 150f;
    private static final int ROWS = 4;
    /** Seconds between two items entering. */
    private static final float GAP = 1.2f;

    private IDanmakus danmakus;
    private final List<View> views = new ArrayList<>();
    private long startedAt;
    private long pausedFor;
    private long pausedAt;
    private boolean paused = true;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        // This stub parses every item and builds its view at once on the calling thread, while
        // DanmakuFlameMaster prepares on its own drawing thread and reports back through its
        // callback.
        danmakus = parser.setConfig(config).getDanmakus();
        views.clear();
        if (danmakus != null && config.getCacheStuffer() != null) {
            for (BaseDanmaku d : danmakus.getItems()) views.add(config.getCacheStuffer().viewFor(d));
        }
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        pausedFor = 0;
        paused = false;
        invalidate();
    }

    public void pause() {
        if (paused) return;
        paused = true;
        pausedAt = SystemClock.uptimeMillis();
    }

    public void resume() {
        if (!paused) return;
        pausedFor += SystemClock.uptimeMillis() - pausedAt;
        paused = false;
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    /** The items prepared last, or null before prepare. */
    public IDanmakus getCurrentVisibleDanmakus() {
        // This returns every prepared item, including those not yet entered or already gone, while
        // DanmakuFlameMaster returns only the items on screen at the current time.
        return danmakus;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = paused ? pausedAt : SystemClock.uptimeMillis();
        float t = (now - startedAt - pausedFor) / 1000f;
        float rowHeight = getHeight() / (float) ROWS;
        boolean moving = false;
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            float x = getWidth() - (t - i * GAP) * SPEED;
            if (x > getWidth() || x < -v.getWidth()) {
                moving |= x > getWidth();
                continue;
            }
            moving = true;
            canvas.save();
            canvas.translate(x, (i % ROWS) * rowHeight);
            v.draw(canvas);
            canvas.restore();
        }
        if (moving && !paused) postInvalidateOnAnimation();
    }
}
