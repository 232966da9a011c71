/*
 * Describes the stored SearchGameVo entity to ObjectBox with entity id 2: six Property constants,
 * an ordered array of them, and an id reader over the id field. The getters return only static
 * constants, so every instance answers alike.
 */
package com.sy277.app.db.table.search;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

// Written in the style of ObjectBox's generated code.

/**
 * Properties for entity "SearchGameVo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SearchGameVo_ implements EntityInfo<SearchGameVo> {

    public static final String __ENTITY_NAME = "SearchGameVo";

    public static final int __ENTITY_ID = 2;

    public static final Class<SearchGameVo> __ENTITY_CLASS = SearchGameVo.class;

    public static final String __DB_NAME = "SearchGameVo";

    static final SearchGameVoIdGetter __ID_GETTER = new SearchGameVoIdGetter();

    /**
     * Declared ahead of the Property fields, which take it as their entity; placed below them,
     * they would be built with null.
     */
    public final static SearchGameVo_ __INSTANCE = new SearchGameVo_();

    public final static Property<SearchGameVo> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<SearchGameVo> gameid =
            new Property<>(__INSTANCE, 1, 2, int.class, "gameid", false, "gameId");
    public final static Property<SearchGameVo> gamename =
            new Property<>(__INSTANCE, 2, 3, String.class, "gamename", false, "gameName");
    /**
     * Ordinals run 0 to 5 without gaps, but property ids jump from 3 to 7 here, so an ordinal
     * cannot be turned into an id by adding one.
     */
    public final static Property<SearchGameVo> game_type =
            new Property<>(__INSTANCE, 3, 7, int.class, "game_type", false, "gameType");
    public final static Property<SearchGameVo> add_time =
            new Property<>(__INSTANCE, 4, 8, long.class, "add_time", false, "addTime");
    public final static Property<SearchGameVo> search_type =
            new Property<>(__INSTANCE, 5, 9, int.class, "search_type", false, "searchType");

    /**
     * Listed in ordinal order and built after all six fields, so none of its entries is null.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SearchGameVo>[] __ALL_PROPERTIES = new Property[]{
        id, gameid, gamename, game_type, add_time, search_type
    };

    public final static Property<SearchGameVo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<SearchGameVo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SearchGameVo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchGameVo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchGameVo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the id field as it is; a SearchGameVo not yet stored has 0 there.
     */
    static final class SearchGameVoIdGetter implements IdGetter<SearchGameVo> {
        @Override
        public long getId(SearchGameVo object) {
            return object.id;
        }
    }

}
