package com.sy277.app.download;

/**
 * A download task of the system download manager and the game it belongs to.
 * Fields as MyObjectBox's model lists them, named by its secondary (Java) name where it gives one.
 */
public class DownBeanVo {
    public long id;
    public String gameName;
    public String gameIcon;
    public String url;
    public String path;
    public String packageName;
    public String game_id;
    /**
     * The system download manager's id for the task; DownDbHelper looks tasks up by it.
     */
    public long taskId;
    public int state;
    public long progress;
    public long max;
    public int gameType;
    public int need_split_apk;
    public boolean isManager;
}
