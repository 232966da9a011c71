package com.sy277.app.config;

/**
 * App-wide constants: page-state event keys (each page posts and listens on its own key) and
 * cache sizes.
 */
public class Constants {

    /*页面状态事件key，每个页面一个，互不相同*/
    public static final String EVENT_KEY_USER_CURRENCY_STATE = "EVENT_KEY_USER_CURRENCY_STATE";
    /**
     * Keep every key distinct. A page reacts to page-state events whose key equals its own, so a
     * shared value would hand one page's state to another.
     */
    public static final String EVENT_KEY_TASK_CENTER_STATE = "EVENT_KEY_TASK_CENTER_STATE";
    public static final String EVENT_KEY_MY_COUPONS_STATE = "EVENT_KEY_MY_COUPONS_STATE";
    public static final String EVENT_KEY_GAME_DETAIL_STATE = "EVENT_KEY_GAME_DETAIL_STATE";
    public static final String EVENT_KEY_LOGIN_STATE = "EVENT_KEY_LOGIN_STATE";
    public static final String EVENT_KEY_REGISTER_STATE = "EVENT_KEY_REGISTER_STATE";
    public static final String EVENT_KEY_MAIN_PAGE_STATE = "EVENT_KEY_MAIN_PAGE_STATE";

    /**
     * Glide memory cache and bitmap pool size in bytes: one eighth of the heap the VM may use.
     */
    public static final int MAX_CACHE_MEMORY_SIZE = (int) (Runtime.getRuntime().maxMemory() / 8);
}
