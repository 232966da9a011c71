/*
 * Wraps the detail answer's like_game_list for its own row, as made by
 * GameInfoVo.getGameLikeListVo. The list is kept as the same reference and is null if the game's
 * was null.
 */
package com.sy277.app.core.data.model.game.detail;

import com.sy277.app.core.data.model.game.GameInfoVo;

import java.util.List;

/**
 * The guess-you-like row of a game's welfare tab.
 */
public class GameLikeListVo {
    private final List<GameInfoVo> like_game_list;

    public GameLikeListVo(List<GameInfoVo> like_game_list) {
        this.like_game_list = like_game_list;
    }

    public List<GameInfoVo> getLike_game_list() {
        return like_game_list;
    }
}
