package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Answer of the game detail api.
 */
public class GameDataVo extends BaseVo {
    /**
     * The game's detail sits directly under data, with no wrapper bean.
     */
    private GameInfoVo data;

    public GameInfoVo getData() {
        return data;
    }
}
