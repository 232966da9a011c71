/*
 * Wraps the game's server list for the servers row, as made by GameInfoVo.getGameServerListVo. The
 * list is stored as the same reference, and each entry's begintime stays a string.
 */
package com.sy277.app.core.data.model.game.detail;

import com.sy277.app.core.data.model.game.GameInfoVo;

import java.util.List;

/**
 * The servers row of a game's welfare tab.
 */
public class GameServerListVo {
    private final List<GameInfoVo.ServerListBean> serverlist;

    public GameServerListVo(List<GameInfoVo.ServerListBean> serverlist) {
        this.serverlist = serverlist;
    }

    public List<GameInfoVo.ServerListBean> getServerlist() {
        return serverlist;
    }
}
