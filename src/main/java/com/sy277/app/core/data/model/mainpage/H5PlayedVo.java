package com.sy277.app.core.data.model.mainpage;

import com.sy277.app.core.data.model.game.GameInfoVo;

import java.util.List;

/**
 * The row of H5 games the user played lately.
 */
public class H5PlayedVo {
    private final List<GameInfoVo> list;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public H5PlayedVo(List<GameInfoVo> list) {
        this.list = list;
    }
}
