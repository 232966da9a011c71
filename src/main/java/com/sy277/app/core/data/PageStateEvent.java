package com.sy277.app.core.data;

/**
 * A page's load state, posted on EventBus by BaseRepository.showPageState. A page listens for the
 * events whose eventKey equals its getStateEventKey() and, if it has one, whose tag equals its
 * getStateEventTag().
 */
public class PageStateEvent {
    /**
     * Keep the three codes distinct. A page tells states apart by comparing this string.
     */
    public static final String STATE_NO_NETWORK = "1";
    public static final String STATE_ERROR = "2";
    public static final String STATE_SUCCESS = "4";

    private final Object eventKey;
    private final String tag;
    private final String state;

    /**
     * eventKey is matched by equals, so equal String keys from Constants match across instances.
     */
    public PageStateEvent(Object eventKey, String tag, String state) {
        this.eventKey = eventKey;
        this.tag = tag;
        this.state = state;
    }

    public Object getEventKey() {
        return eventKey;
    }

    public String getTag() {
        return tag;
    }

    public String getState() {
        return state;
    }
}
