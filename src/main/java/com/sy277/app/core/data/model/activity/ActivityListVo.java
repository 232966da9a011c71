package com.sy277.app.core.data.model.activity;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * A page of activities (api activity_list) or announcements (api announcement_list), newest first.
 */
public class ActivityListVo extends BaseVo {
    /**
     * Null when the answer carries no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String pic;
        private String game_icon;
        /** Unix time in seconds. */
        private long add_time;
        private int is_new;
        /** The page that tells about it. */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getGame_icon() {
            return game_icon;
        }

        /**
         * Seconds, not milliseconds. Multiply by 1000 for Date or Calendar, e.g. 60 becomes 60000.
         */
        public long getAdd_time() {
            return add_time;
        }

        public int getIs_new() {
            return is_new;
        }

        public String getUrl() {
            return url;
        }
    }
}
