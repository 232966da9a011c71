/*
 * A single shared instance reads and writes DownBeanVo rows, fetching the box from DBUtils on
 * every call rather than holding it. A task is found by system task id or by game id, and each
 * lookup returns the first match, or null when there is none.
 */
package com.sy277.app.download;

import com.sy277.app.db.DBUtils;

import java.util.List;

import io.objectbox.Box;

/**
 * The download tasks kept in the app's box store (DownBeanVo), one per game.
 */
public class DownDbHelper {
    private static final DownDbHelper INSTANCE = new DownDbHelper();

    public static DownDbHelper getInstance() {
        return INSTANCE;
    }

    private Box<DownBeanVo> box() {
        return DBUtils.INSTANCE.getDownBox();
    }

    public List<DownBeanVo> getAllTask() {
        return box().getAll();
    }

    public DownBeanVo queryTaskByTaskId(long taskId) {
        return box().query().equal(DownBeanVo_.taskId, taskId).build().findFirst();
    }

    public DownBeanVo queryTaskByGameId(String gameId) {
        return box().query().equal(DownBeanVo_.game_id, gameId).build().findFirst();
    }

    public void insertAll(List<DownBeanVo> list) {
        box().put(list);
    }

    public void addTask(DownBeanVo bean) {
        box().put(bean);
    }

    /**
     * The same put as addTask: ObjectBox inserts when the bean's id is 0 and overwrites the row
     * with that id otherwise.
     */
    public void updateTask(DownBeanVo bean) {
        box().put(bean);
    }

    /** Removes the task of the bean's game. */
    public void remove(DownBeanVo bean) {
        box().query().equal(DownBeanVo_.game_id, bean.game_id).build().remove();
    }
}
