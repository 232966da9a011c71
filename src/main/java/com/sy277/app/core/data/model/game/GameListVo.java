package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * An answer holding a page of games (game_list, search_game).
 */
public class GameListVo extends BaseVo {
    /**
     * One page of games. It is null when the answer has no data, and an empty list when the page
     * is empty.
     */
    private List<GameInfoVo> data;

    public List<GameInfoVo> getData() {
        return data;
    }
}
