/*
 * Pairs a found game with the keyword the user typed, and forwards the id, name, type and discount
 * calls to that game so a suggestion row can read it like a GameInfoVo.
 */
package com.sy277.app.core.data.model.game.search;

import com.sy277.app.core.data.model.game.GameInfoVo;

/**
 * A search suggestion: a game found for the keyword the user typed.
 */
public class GameSimpleInfoVo {
    private final GameInfoVo gameInfoVo;
    private final String searchValue;

    public GameSimpleInfoVo(GameInfoVo gameInfoVo, String searchValue) {
        this.gameInfoVo = gameInfoVo;
        this.searchValue = searchValue;
    }

    public GameInfoVo getGameInfoVo() {
        return gameInfoVo;
    }

    public String getSearchValue() {
        return searchValue;
    }

    /**
     * Each forwarding getter from here down dereferences gameInfoVo, so the constructor needs a
     * non-null game.
     */
    public int getGameid() {
        return gameInfoVo.getGameid();
    }

    public String getGamename() {
        return gameInfoVo.getGamename();
    }

    public int getGame_type() {
        return gameInfoVo.getGame_type();
    }

    public int showDiscount() {
        return gameInfoVo.showDiscount();
    }

    public String getDiscount() {
        return gameInfoVo.getDiscount();
    }
}
