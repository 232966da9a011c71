package com.sy277.app.core.data.model.game;

import java.io.Serializable;

/**
 * A game as the server describes it.
 */
public class GameInfoVo implements Serializable {
    private int gameid;
    private String gamename;
    private String gameicon;
    private int game_type;
    private String game_download_url;
    private String client_package_name;

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getGame_download_url() {
        return game_download_url;
    }

    public void setGame_download_url(String game_download_url) {
        this.game_download_url = game_download_url;
    }

    public String getClient_package_name() {
        return client_package_name;
    }

    public void setClient_package_name(String client_package_name) {
        this.client_package_name = client_package_name;
    }
}
