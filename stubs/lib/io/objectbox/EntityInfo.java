/**
 * Stand-in for ObjectBox (its JVM native library is x86-64 only): the description of one entity
 * that the generated {@code X_} classes give to the store.
 */
package io.objectbox;

import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();
}
