/**
 * Stand-in for the CountdownView library (not served): a TextView that counts down from start()'s
 * time, showing it as HH:mm:ss each second, and tells its listener when it reaches zero.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A TextView here; the library's is a View that draws its own time.
 */
public class CountdownView extends AppCompatTextView {
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private long endAt;
    private OnCountdownEndListener listener;
    private final Runnable tick = this::tick;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down millis from now; a new start replaces the running one. */
    public void start(long millis) {
        removeCallbacks(tick);
        endAt = SystemClock.uptimeMillis() + millis;
        tick();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    private void tick() {
        long left = Math.max(0, endAt - SystemClock.uptimeMillis());
        long s = (left + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
        if (left == 0) {
            if (listener != null) listener.onEnd(this);
        } else {
            postDelayed(tick, (left - 1) % 1000 + 1);
        }
    }
}
