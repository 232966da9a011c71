/*
 * Maps the booking list answer: data holds one DataBean per game, with identity, display strings,
 * pictures and two label lists besides the booking state. Only status and reserve_count have
 * setters, so they are the only fields that can change after parsing.
 */
package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the game booking list api (my bookings): the games, each with its booking state.
 */
public class GameAppointmentListVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A game to book. status: 0 not booked, 1 booked, 10 out already. gameid and game_type come
     * as numeric strings.
     */
    public static class DataBean {
        private String gameid;
        private String game_type;
        private String gamename;
        private String gameicon;
        private String genre_str;
        /**
         * status and reserve_count change separately. Going from 0 to 1 while reserve_count moves
         * from 9 to 10 needs both setters to be called.
         */
        private int status;
        private int reserve_count;
        /**
         * top_labels and top_labels_pre are both lists of LableBean, each label holding only its
         * name.
         */
        private List<LableBean> top_labels;
        private List<LableBean> top_labels_pre;
        /**
         * pic_arr is typed as ArrayList rather than List, and its getter returns that same list.
         */
        private ArrayList<String> pic_arr;

        public String getGameid() {
            return gameid;
        }

        public String getGame_type() {
            return game_type;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGenre_str() {
            return genre_str;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReserve_count() {
            return reserve_count;
        }

        public void setReserve_count(int reserve_count) {
            this.reserve_count = reserve_count;
        }

        public List<LableBean> getTop_labels() {
            return top_labels;
        }

        public List<LableBean> getTop_labels_pre() {
            return top_labels_pre;
        }

        public ArrayList<String> getPic_arr() {
            return pic_arr;
        }
    }

    /**
     * A label carries a single field, label_name, which both label lists use.
     */
    public static class LableBean {
        private String label_name;

        public String getLabel_name() {
            return label_name;
        }
    }
}
