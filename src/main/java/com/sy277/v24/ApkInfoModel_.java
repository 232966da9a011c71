/*
 * Describes the ApkInfoModel entity to ObjectBox: its name and entity id, plus one Property per
 * field. ApkDBHelper's lookups by gameId pass such a Property to QueryBuilder.equal. The statics
 * depend on their order: __INSTANCE must exist before the Property constants that take it, and
 * those must exist before __ALL_PROPERTIES lists them. Otherwise each Property would get null. The
 * overridden getters only hand back these statics.
 */
package com.sy277.v24;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

// Written in the style of ObjectBox's generated code.

/**
 * Properties for entity "ApkInfoModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ApkInfoModel_ implements EntityInfo<ApkInfoModel> {

    public static final String __ENTITY_NAME = "ApkInfoModel";

    /**
     * Entity id 5, which differs from NoSplitApkModel_'s 4.
     */
    public static final int __ENTITY_ID = 5;

    public static final Class<ApkInfoModel> __ENTITY_CLASS = ApkInfoModel.class;

    public static final String __DB_NAME = "ApkInfoModel";

    static final ApkInfoModelIdGetter __ID_GETTER = new ApkInfoModelIdGetter();

    public final static ApkInfoModel_ __INSTANCE = new ApkInfoModel_();

    /**
     * The arguments are the ordinal 0, the property id 1, the Java type, the name, true to mark
     * the id property, and the DB name.
     */
    public final static Property<ApkInfoModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ApkInfoModel> gameId =
            new Property<>(__INSTANCE, 1, 2, int.class, "gameId", false, "gameId");
    public final static Property<ApkInfoModel> pn =
            new Property<>(__INSTANCE, 2, 3, String.class, "pn", false, "pn");

    /**
     * Java cannot create a generic array, so a raw Property[] is assigned, which is an unchecked
     * conversion.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ApkInfoModel>[] __ALL_PROPERTIES = new Property[]{
        id, gameId, pn
    };

    public final static Property<ApkInfoModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ApkInfoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ApkInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ApkInfoModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ApkInfoModel> getIdGetter() {
        return __ID_GETTER;
    }

    static final class ApkInfoModelIdGetter implements IdGetter<ApkInfoModel> {
        @Override
        public long getId(ApkInfoModel object) {
            // The store uses this to tell new objects (id 0) from stored ones. ApkDBHelper.save
            // checks the same field for 0.
            return object.id;
        }
    }

}
