package com.sy277.app.core.data.model.game.detail;

import java.io.Serializable;
import java.util.List;

/**
 * The activities (events) row of a game's welfare tab.
 */
public class GameActivityVo {
    /**
     * The game's own list, not a copy, and it may be null.
     */
    private final List<DataBean> list;

    public GameActivityVo(List<DataBean> list) {
        this.list = list;
    }

    public List<DataBean> getList() {
        return list;
    }

    /**
     * A null list counts as empty, so a game without activities gives 0 rows and no
     * NullPointerException.
     */
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /** One activity: its title, dates text and the page that tells about it. */
    public static class DataBean implements Serializable {
        private String title;
        private String time_text;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTime_text() {
            return time_text;
        }

        public String getUrl() {
            return url;
        }
    }
}
