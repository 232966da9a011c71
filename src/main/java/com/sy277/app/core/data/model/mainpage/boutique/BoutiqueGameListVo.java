package com.sy277.app.core.data.model.mainpage.boutique;

import java.util.List;

/**
 * The boutique row: its games and the list type that picks its title (see BoutiqueGameItemHolder).
 */
public class BoutiqueGameListVo {
    private List<BoutiqueGameVo> list;
    /**
     * 0 until setGame_type() is called, since the constructor sets only the list.
     */
    private int game_type;

    public BoutiqueGameListVo(List<BoutiqueGameVo> list) {
        this.list = list;
    }

    public List<BoutiqueGameVo> getList() {
        return list;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }
}
