/*
 * Carries the game center's genre list inside BaseVo's status and msg envelope.
 */
package com.sy277.app.core.data.model.classification;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * The game_genre_list answer.
 */
public class GameTabListVo extends BaseVo {
    private List<GameTabVo> data;

    public List<GameTabVo> getData() {
        return data;
    }
}
