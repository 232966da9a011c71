package com.sy277.app.core.data.model.classification;

/**
 * A genre of the game center.
 */
public class GameTabVo {
    private int genre_id;
    private String genre_name;

    /**
     * 0 when the answer omits genre_id.
     */
    public int getGenre_id() {
        return genre_id;
    }

    public String getGenre_name() {
        return genre_name;
    }
}
