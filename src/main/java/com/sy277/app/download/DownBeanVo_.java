/*
 * Describes the stored DownBeanVo entity to ObjectBox with entity id 3, distinct from MessageVo_
 * (1) and SearchGameVo_ (2). DownDbHelper builds its lookups from these constants. It uses taskId
 * for the system download task, and game_id for the game, both to find a task and to remove one.
 * The getters only return static constants.
 */
package com.sy277.app.download;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

// Written in the style of ObjectBox's generated code.

/**
 * Properties for entity "DownBeanVo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DownBeanVo_ implements EntityInfo<DownBeanVo> {

    public static final String __ENTITY_NAME = "DownBeanVo";

    public static final int __ENTITY_ID = 3;

    public static final Class<DownBeanVo> __ENTITY_CLASS = DownBeanVo.class;

    public static final String __DB_NAME = "DownBeanVo";

    static final DownBeanVoIdGetter __ID_GETTER = new DownBeanVoIdGetter();

    /**
     * Declared before the Property fields, which take it as their entity; Java's text-order static
     * setup would give them null otherwise.
     */
    public final static DownBeanVo_ __INSTANCE = new DownBeanVo_();

    /**
     * For every field here the property id is the ordinal plus one, from 0→1 through 13→14; only
     * id has isId set to true.
     */
    public final static Property<DownBeanVo> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DownBeanVo> gameName =
            new Property<>(__INSTANCE, 1, 2, String.class, "gameName", false, "gameName");
    public final static Property<DownBeanVo> gameIcon =
            new Property<>(__INSTANCE, 2, 3, String.class, "gameIcon", false, "gameIcon");
    public final static Property<DownBeanVo> url =
            new Property<>(__INSTANCE, 3, 4, String.class, "url", false, "url");
    public final static Property<DownBeanVo> path =
            new Property<>(__INSTANCE, 4, 5, String.class, "path", false, "path");
    public final static Property<DownBeanVo> packageName =
            new Property<>(__INSTANCE, 5, 6, String.class, "packageName", false, "packageName");
    /**
     * A String property, so DownDbHelper matches it by string equality; its second name is gameId.
     */
    public final static Property<DownBeanVo> game_id =
            new Property<>(__INSTANCE, 6, 7, String.class, "game_id", false, "gameId");
    /**
     * A long, matching the long taskId that DownDbHelper.queryTaskByTaskId is given.
     */
    public final static Property<DownBeanVo> taskId =
            new Property<>(__INSTANCE, 7, 8, long.class, "taskId", false, "taskId");
    public final static Property<DownBeanVo> state =
            new Property<>(__INSTANCE, 8, 9, int.class, "state", false, "state");
    public final static Property<DownBeanVo> progress =
            new Property<>(__INSTANCE, 9, 10, long.class, "progress", false, "progress");
    public final static Property<DownBeanVo> max =
            new Property<>(__INSTANCE, 10, 11, long.class, "max", false, "max");
    public final static Property<DownBeanVo> gameType =
            new Property<>(__INSTANCE, 11, 12, int.class, "gameType", false, "gameType");
    public final static Property<DownBeanVo> need_split_apk =
            new Property<>(__INSTANCE, 12, 13, int.class, "need_split_apk", false, "needSplitApk");
    /**
     * The one boolean property; the others are long, int or String.
     */
    public final static Property<DownBeanVo> isManager =
            new Property<>(__INSTANCE, 13, 14, boolean.class, "isManager", false, "isManager");

    /**
     * Its order matches the ordinals 0 to 13, and it is built after the fields it lists, so it
     * holds no nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DownBeanVo>[] __ALL_PROPERTIES = new Property[]{
        id, gameName, gameIcon, url, path, packageName, game_id, taskId, state, progress, max,
        gameType, need_split_apk, isManager
    };

    public final static Property<DownBeanVo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<DownBeanVo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DownBeanVo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownBeanVo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DownBeanVo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id field directly; for a DownBeanVo never put, that is 0, the long default.
     */
    static final class DownBeanVoIdGetter implements IdGetter<DownBeanVo> {
        @Override
        public long getId(DownBeanVo object) {
            return object.id;
        }
    }

}
