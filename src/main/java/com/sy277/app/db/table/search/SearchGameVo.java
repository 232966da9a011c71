package com.sy277.app.db.table.search;

/**
 * A game the user searched for.
 * Fields as MyObjectBox's model lists them, named by its secondary (Java) name where it gives one.
 */
public class SearchGameVo {
    /**
     * 0 until first stored; put then fills in the box's id.
     */
    public long id;
    public int gameid;
    public String gamename;
    public int game_type;
    public long add_time;
    public int search_type;
}
