package com.sy277.app.core.data.model.mainpage.navigation;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameNavigationVo;

import java.util.List;

/**
 * The game navigation entries: the api's answer, and the row shown at the end of a game list.
 */
public class GameNavigationListVo extends BaseVo {
    private List<GameNavigationVo> data;
    /**
     * 0 unless setGame_type() is called or the answer carries game_type. The constructor sets only
     * data.
     */
    private int game_type;

    public GameNavigationListVo(List<GameNavigationVo> data) {
        this.data = data;
    }

    public List<GameNavigationVo> getData() {
        return data;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }
}
