/**
 * Stand-in for DanmakuFlameMaster's DanmakuContext (not served): the factory that makes items and
 * the cache stuffer whose views draw them.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    ViewCacheStuffer<?> stuffer;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setCacheStuffer(ViewCacheStuffer<?> stuffer) {
        this.stuffer = stuffer;
        return this;
    }

    public ViewCacheStuffer<?> getCacheStuffer() {
        return stuffer;
    }
}
