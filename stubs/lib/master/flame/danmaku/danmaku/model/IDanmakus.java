/**
 * Stand-in for DanmakuFlameMaster's IDanmakus (not served): a collection of danmaku items.
 */
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    int size();

    /** The items in the order they were added. */
    List<BaseDanmaku> getItems();
}
