package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Answer of the game collection api: the collection's title, header picture (may be empty),
 * description and games.
 */
public class GameCollectionVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * pic can be empty or null, so check it before loading it as the header picture.
         */
        private String pic;
        private String description;
        /**
         * Games in the server's order; null when the answer has no list.
         */
        private List<GameInfoVo> list;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getDescription() {
            return description;
        }

        public List<GameInfoVo> getList() {
            return list;
        }
    }
}
