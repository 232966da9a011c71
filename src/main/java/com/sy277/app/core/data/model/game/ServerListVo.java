/*
 * Maps the server_list answer into one flat entry per opening server. Each entry carries enough
 * game fields (id, name, icon, type, genre text, size) to draw its row without a separate game
 * lookup. Unlike GameInfoVo.ServerListBean, which stores begintime as a string, this class holds
 * it as a long of seconds, so multiply it by 1000 for millisecond clocks.
 */
package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * The server_list answer: game servers and when they open.
 */
public class ServerListVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int gameid;
        private String gamename;
        private String gameicon;
        private int game_type;
        private String genre_str;
        private float client_size;
        private String servername;
        /** Opening time, in seconds. */
        private long begintime;

        public int getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public int getGame_type() {
            return game_type;
        }

        public String getGenre_str() {
            return genre_str;
        }

        public float getClient_size() {
            return client_size;
        }

        public String getServername() {
            return servername;
        }

        public long getBegintime() {
            return begintime;
        }
    }
}
