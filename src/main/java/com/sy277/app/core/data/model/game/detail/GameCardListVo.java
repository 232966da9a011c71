/*
 * Pairs a game id with that game's gift card list, as built by GameInfoVo.getGameCardListVo. The
 * list is stored as the same reference it was given, not copied.
 */
package com.sy277.app.core.data.model.game.detail;

import com.sy277.app.core.data.model.game.GameInfoVo;

import java.util.List;

/**
 * The gift cards row of a game's welfare tab.
 */
public class GameCardListVo {
    private final int gameid;
    private final List<GameInfoVo.CardlistBean> cardlist;

    public GameCardListVo(int gameid, List<GameInfoVo.CardlistBean> cardlist) {
        this.gameid = gameid;
        this.cardlist = cardlist;
    }

    public int getGameid() {
        return gameid;
    }

    public List<GameInfoVo.CardlistBean> getCardlist() {
        return cardlist;
    }
}
