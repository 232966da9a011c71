/*
 * Copies the game id, name, icon and client package name out of a GameInfoVo into a Serializable
 * bean. The bean can be stored with a download task and read back through its getters. The static
 * factory is the only place the private fields are set.
 */
package com.sy277.app.core.view.game;

import com.sy277.app.core.data.model.game.GameInfoVo;

import java.io.Serializable;

/**
 * The game that a download task belongs to, saved with the task.
 */
public class DownloadBean implements Serializable {
    private int gameid;
    private String gamename;
    private String gameicon;
    private String packageName;

    /**
     * vo is read at once with no null check, so a null vo throws a NullPointerException; null
     * getter values are kept as null.
     */
    public static DownloadBean from(GameInfoVo vo) {
        DownloadBean bean = new DownloadBean();
        bean.gameid = vo.getGameid();
        bean.gamename = vo.getGamename();
        bean.gameicon = vo.getGameicon();
        bean.packageName = vo.getClient_package_name();
        return bean;
    }

    public int getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getPackageName() {
        return packageName;
    }
}
