/*
 * Pairs a list of LunBoGongGao items with an integer game_type; the empty constructor leaves the
 * list null and the type 0 for setters to fill.
 */
package com.sy277.app.core.data.model.gonggao;

import com.sy277.app.core.data.model.mainpage.LunBoGongGao;

import java.util.List;

public class LunBoGongGaoListVo {
    private List<LunBoGongGao> data;
    private int game_type;

    public LunBoGongGaoListVo() {
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public LunBoGongGaoListVo(List<LunBoGongGao> data, int game_type) {
        this.data = data;
        this.game_type = game_type;
    }

    public List<LunBoGongGao> getData() {
        return data;
    }

    public void setData(List<LunBoGongGao> data) {
        this.data = data;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }
}
