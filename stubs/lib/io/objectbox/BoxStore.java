/**
 * Stand-in for ObjectBox (its JVM native library is x86-64 only): checks the registered entities
 * against the model and hands out one Box per entity class, each kept in a JSON file in the
 * store's directory.
 */
package io.objectbox;

import io.objectbox.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStore {
    private final File directory;
    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Class<?>, List<String>> uniqueFields = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(File directory, ModelBuilder.Model model, List<EntityInfo<?>> entities) {
        this.directory = directory;
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new DbException("Could not create directory " + directory);
        }
        for (EntityInfo<?> info : entities) {
            ModelBuilder.ModelEntity me = findEntity(model, info.getDbName());
            if (me == null) throw new DbException("Entity " + info.getDbName() + " is not in the model");
            if (me.id.id != info.getEntityId()) {
                throw new DbException("Entity " + info.getDbName() + " has id " + info.getEntityId()
                        + ", the model says " + me.id.id);
            }
            List<String> unique = new ArrayList<>();
            for (Property<?> p : info.getAllProperties()) {
                ModelBuilder.ModelProperty mp = findProperty(me, p.id);
                if (mp == null || !mp.name.equals(p.dbName)) {
                    throw new DbException(p + " of " + info.getDbName() + " does not match the model");
                }
                // Of the model's property flags, only FLAG_UNIQUE has an effect here, while the
                // real store also builds indexes from its flags.
                if ((mp.flags & ModelBuilder.FLAG_UNIQUE) != 0) unique.add(p.name);
            }
            infos.put(info.getEntityClass(), info);
            uniqueFields.put(info.getEntityClass(), unique);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(info, uniqueFields.get(entityClass),
                    new File(directory, info.getDbName() + ".json"));
            boxes.put(entityClass, box);
        }
        return box;
    }

    private static ModelBuilder.ModelEntity findEntity(ModelBuilder.Model model, String name) {
        for (ModelBuilder.ModelEntity e : model.entities) {
            if (e.name.equals(name)) return e;
        }
        return null;
    }

    private static ModelBuilder.ModelProperty findProperty(ModelBuilder.ModelEntity entity, int id) {
        for (ModelBuilder.ModelProperty p : entity.properties) {
            if (p.id.id == id) return p;
        }
        return null;
    }
}
