/**
 * Stand-in for ObjectBox (its JVM native library is x86-64 only): the objects of one entity, kept
 * in memory as JSON rows by id and written to the box's file after every change. Reads hand out
 * new objects, and put assigns the next id when the object's id is 0.
 */
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.objectbox.exception.DbException;
import io.objectbox.exception.UniqueViolationException;
import io.objectbox.internal.IdGetter;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    private static final Gson GSON = new Gson();

    private final EntityInfo<T> info;
    private final IdGetter<T> idGetter;
    private final Field idField;
    private final List<String> uniqueFields;
    private final File file;
    private TreeMap<Long, JsonObject> rows = new TreeMap<>();
    private long lastId;

    Box(EntityInfo<T> info, List<String> uniqueFields, File file) {
        this.info = info;
        this.idGetter = info.getIdGetter();
        this.uniqueFields = uniqueFields;
        this.file = file;
        try {
            idField = info.getEntityClass().getDeclaredField(info.getIdProperty().name);
            idField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new DbException("No id field in " + info.getEntityClass(), e);
        }
        load();
    }

    public synchronized long put(T entity) {
        long id = putRow(entity);
        save();
        return id;
    }

    /** All or nothing, like one transaction. */
    public synchronized void put(Collection<T> entities) {
        TreeMap<Long, JsonObject> oldRows = new TreeMap<>(rows);
        long oldLastId = lastId;
        try {
            for (T entity : entities) putRow(entity);
        } catch (RuntimeException e) {
            rows = oldRows;
            lastId = oldLastId;
            throw e;
        }
        save();
    }

    public synchronized T get(long id) {
        JsonObject row = rows.get(id);
        return row == null ? null : GSON.fromJson(row, info.getEntityClass());
    }

    public synchronized List<T> getAll() {
        List<T> list = new ArrayList<>(rows.size());
        for (JsonObject row : rows.values()) list.add(GSON.fromJson(row, info.getEntityClass()));
        return list;
    }

    public synchronized long count() {
        return rows.size();
    }

    public synchronized boolean remove(long id) {
        if (rows.remove(id) == null) return false;
        save();
        return true;
    }

    public boolean remove(T entity) {
        return remove(idGetter.getId(entity));
    }

    public synchronized void remove(Collection<T> entities) {
        boolean changed = false;
        for (T entity : entities) changed |= rows.remove(idGetter.getId(entity)) != null;
        if (changed) save();
    }

    /** Ids are not handed out again after removeAll. */
    public synchronized void removeAll() {
        rows.clear();
        save();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public EntityInfo<T> getEntityInfo() {
        return info;
    }

    // For Query: the rows as they are now, in id order, and removal by id.

    public synchronized List<JsonObject> rowsSnapshot() {
        return new ArrayList<>(rows.values());
    }

    public T fromRow(JsonObject row) {
        return GSON.fromJson(row, info.getEntityClass());
    }

    public synchronized long removeRows(Collection<Long> ids) {
        long removed = 0;
        for (Long id : ids) {
            if (rows.remove(id) != null) removed++;
        }
        if (removed > 0) save();
        return removed;
    }

    public String idName() {
        return info.getIdProperty().name;
    }

    private long putRow(T entity) {
        if (entity == null) throw new NullPointerException("Entity may not be null");
        long id = idGetter.getId(entity);
        if (id < 0) throw new IllegalArgumentException("Negative id " + id);
        // Any positive id is stored as given, even one above the sequence. The real Box rejects
        // such an id with an IllegalArgumentException unless the @Id is marked assignable.
        long newId = id == 0 ? lastId + 1 : id;
        JsonObject row = GSON.toJsonTree(entity).getAsJsonObject();
        row.addProperty(idName(), newId);
        for (String name : uniqueFields) {
            JsonElement value = row.get(name);
            if (value == null || value.isJsonNull()) continue;
            for (Map.Entry<Long, JsonObject> other : rows.entrySet()) {
                if (other.getKey() != newId && QueryBuilder.compare(value, other.getValue().get(name)) == 0) {
                    throw new UniqueViolationException("Unique constraint for " + info.getDbName() + "."
                            + name + " would be violated by value " + value);
                }
            }
        }
        try {
            idField.setLong(entity, newId);
        } catch (IllegalAccessException e) {
            throw new DbException("Cannot set the id of " + entity, e);
        }
        rows.put(newId, row);
        if (newId > lastId) lastId = newId;
        return newId;
    }

    private void load() {
        if (!file.isFile()) return;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject stored = JsonParser.parseReader(reader).getAsJsonObject();
            lastId = stored.get("lastId").getAsLong();
            for (JsonElement e : stored.getAsJsonArray("rows")) {
                JsonObject row = e.getAsJsonObject();
                rows.put(row.get(idName()).getAsLong(), row);
            }
        } catch (IOException | RuntimeException e) {
            throw new DbException("Cannot read " + file, e);
        }
    }

    /** Writes a temporary file first, so a failed write leaves the old file whole. */
    private void save() {
        JsonObject stored = new JsonObject();
        stored.addProperty("lastId", lastId);
        JsonArray array = new JsonArray();
        for (JsonObject row : rows.values()) array.add(row);
        stored.add("rows", array);
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            GSON.toJson(stored, writer);
        } catch (IOException e) {
            throw new DbException("Cannot write " + tmp, e);
        }
        if (!tmp.renameTo(file)) {
            throw new DbException("Cannot replace " + file);
        }
    }
}
