/*
 * Maps the my-cards answer into a list of taken gift codes, each carrying the game it belongs to
 * and when it was taken. The fields are read only through getters. Since add_time counts seconds,
 * multiply it by 1000 before handing it to millisecond time APIs.
 */
package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Answer of the my-cards api: the gift codes the user took, newest first.
 */
public class MyCardListVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int gameid;
        private String gamename;
        private String gameicon;
        private String cardname;
        private String card;
        /** Seconds. */
        private long add_time;

        public int getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getCardname() {
            return cardname;
        }

        public String getCard() {
            return card;
        }

        public long getAdd_time() {
            return add_time;
        }
    }
}
