/**
 * Stand-in for ObjectBox (its JVM native library is x86-64 only): collects the entity model that
 * MyObjectBox describes and encodes it as JSON bytes for BoxStoreBuilder.
 */
package io.objectbox;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelBuilder {
    /** Property flag bits used by the store. */
    static final int FLAG_ID = 1;
    static final int FLAG_UNIQUE = 32;

    private final Model model = new Model();
    private EntityBuilder current;

    public ModelBuilder lastEntityId(int id, long uid) {
        model.lastEntityId = new IdUid(id, uid);
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        model.lastIndexId = new IdUid(id, uid);
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        model.lastRelationId = new IdUid(id, uid);
        return this;
    }

    public EntityBuilder entity(String name) {
        if (current != null) {
            throw new IllegalStateException("Entity " + current.entity.name + " not finished (entityDone)");
        }
        current = new EntityBuilder(name);
        return current;
    }

    public byte[] build() {
        if (current != null) {
            throw new IllegalStateException("Entity " + current.entity.name + " not finished (entityDone)");
        }
        Set<String> names = new HashSet<>();
        for (ModelEntity e : model.entities) {
            if (!names.add(e.name)) throw new IllegalStateException("Duplicate entity " + e.name);
            checkNotAbove(e.id, model.lastEntityId, "entity " + e.name, "last entity id");
            for (ModelProperty p : e.properties) {
                if (p.indexId != null) {
                    checkNotAbove(p.indexId, model.lastIndexId, "index of " + e.name + "." + p.name,
                            "last index id");
                }
            }
        }
        // The model is encoded as Gson JSON, which only parse reads back, while ObjectBox encodes
        // the model as FlatBuffers bytes for its native store.
        return new Gson().toJson(model).getBytes(StandardCharsets.UTF_8);
    }

    static Model parse(byte[] bytes) {
        return new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), Model.class);
    }

    private static void checkNotAbove(IdUid id, IdUid last, String what, String lastName) {
        if (id == null) throw new IllegalStateException("No id for " + what);
        if (last == null || id.id > last.id) {
            throw new IllegalStateException("Id " + id.id + " of " + what + " is above the " + lastName);
        }
    }

    public class EntityBuilder {
        final ModelEntity entity = new ModelEntity();
        private final Set<Integer> propertyIds = new HashSet<>();
        private final Set<String> propertyNames = new HashSet<>();

        EntityBuilder(String name) {
            entity.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            entity.id = new IdUid(id, uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            entity.lastPropertyId = new IdUid(id, uid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            entity.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            if (!propertyNames.add(name)) {
                throw new IllegalStateException("Duplicate property " + entity.name + "." + name);
            }
            ModelProperty p = new ModelProperty();
            p.name = name;
            p.type = type;
            entity.properties.add(p);
            return new PropertyBuilder(p);
        }

        public ModelBuilder entityDone() {
            if (current != this) throw new IllegalStateException("Entity " + entity.name + " already done");
            for (ModelProperty p : entity.properties) {
                checkNotAbove(p.id, entity.lastPropertyId, "property " + entity.name + "." + p.name,
                        "last property id");
                if (!propertyIds.add(p.id.id)) {
                    throw new IllegalStateException("Duplicate property id " + p.id.id + " in " + entity.name);
                }
            }
            model.entities.add(entity);
            current = null;
            return ModelBuilder.this;
        }
    }

    public static class PropertyBuilder {
        private final ModelProperty property;

        PropertyBuilder(ModelProperty property) {
            this.property = property;
        }

        public PropertyBuilder id(int id, long uid) {
            property.id = new IdUid(id, uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            property.flags = flags;
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            property.indexId = new IdUid(id, uid);
            return this;
        }

        public PropertyBuilder secondaryName(String name) {
            property.secondaryName = name;
            return this;
        }
    }

    // The model as stored in the bytes.

    static class IdUid {
        int id;
        long uid;

        IdUid() {
        }

        IdUid(int id, long uid) {
            this.id = id;
            this.uid = uid;
        }
    }

    static class Model {
        IdUid lastEntityId;
        IdUid lastIndexId;
        IdUid lastRelationId;
        List<ModelEntity> entities = new ArrayList<>();
    }

    static class ModelEntity {
        String name;
        IdUid id;
        IdUid lastPropertyId;
        int flags;
        List<ModelProperty> properties = new ArrayList<>();
    }

    static class ModelProperty {
        String name;
        int type;
        IdUid id;
        int flags;
        IdUid indexId;
        String secondaryName;
    }
}
