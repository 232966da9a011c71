/**
 * Stand-in for the Fragmentation library (not served): global settings. The debug flag turns on
 * logging of stack changes; the mode is only stored (no stack-view bubble is drawn).
 */
package me.yokeyword.fragmentation;

public class Fragmentation {

    public static final int NONE = 0;
    public static final int BUBBLE = 2;

    private static final Fragmentation DEFAULT = new Fragmentation();

    private volatile boolean mDebug;
    private volatile int mMode = BUBBLE;

    public static Fragmentation getDefault() {
        return DEFAULT;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }
}
