/*
 * Tells ObjectBox how NoSplitApkModel is stored: its entity name and id, and a Property for each
 * of its two fields. ApkDBHelper.checkNeed counts rows whose gameId equals a game's id. The static
 * fields must stay in this order, since each Property takes __INSTANCE and the array takes the
 * Property constants. All getters return these constants unchanged.
 */
package com.sy277.v24;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

// Written in the style of ObjectBox's generated code.

/**
 * Properties for entity "NoSplitApkModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class NoSplitApkModel_ implements EntityInfo<NoSplitApkModel> {

    public static final String __ENTITY_NAME = "NoSplitApkModel";

    /**
     * Entity id 4, which differs from ApkInfoModel_'s 5.
     */
    public static final int __ENTITY_ID = 4;

    public static final Class<NoSplitApkModel> __ENTITY_CLASS = NoSplitApkModel.class;

    public static final String __DB_NAME = "NoSplitApkModel";

    static final NoSplitApkModelIdGetter __ID_GETTER = new NoSplitApkModelIdGetter();

    public final static NoSplitApkModel_ __INSTANCE = new NoSplitApkModel_();

    /**
     * The arguments are the ordinal, the property id, the type, the name, the id flag and the DB
     * name. Only id has the flag set to true.
     */
    public final static Property<NoSplitApkModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<NoSplitApkModel> gameId =
            new Property<>(__INSTANCE, 1, 2, int.class, "gameId", false, "gameId");

    /**
     * The raw array stands in for a generic array that Java cannot build, hence the suppressed
     * warning.
     */
    @SuppressWarnings("unchecked")
    public final static Property<NoSplitApkModel>[] __ALL_PROPERTIES = new Property[]{
        id, gameId
    };

    public final static Property<NoSplitApkModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<NoSplitApkModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<NoSplitApkModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NoSplitApkModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NoSplitApkModel> getIdGetter() {
        return __ID_GETTER;
    }

    static final class NoSplitApkModelIdGetter implements IdGetter<NoSplitApkModel> {
        @Override
        public long getId(NoSplitApkModel object) {
            // Returns 0 for an object never stored, and the id the store assigned otherwise.
            return object.id;
        }
    }

}
