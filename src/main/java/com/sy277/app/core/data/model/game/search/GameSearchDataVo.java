package com.sy277.app.core.data.model.game.search;

import com.sy277.app.core.data.model.BaseVo;

/**
 * The search_hint answer: the title the search bar suggests.
 */
public class GameSearchDataVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no hint; getData() can be null too.
         */
        private String s_best_title_show;

        public String getS_best_title_show() {
            return s_best_title_show;
        }
    }
}
