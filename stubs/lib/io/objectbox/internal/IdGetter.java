/** Stand-in for ObjectBox (its JVM native library is x86-64 only): reads an entity's id. */
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T entity);
}
