/**
 * Stand-in for DanmakuFlameMaster's BaseDanmaku (not served): one danmaku item, its type and text.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;

    public BaseDanmaku(int type) {
        this.type = type;
    }
}
