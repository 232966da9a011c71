/**
 * Stand-in for ObjectBox (its JVM native library is x86-64 only): a built query, run against the
 * box's current objects on every call.
 */
package io.objectbox.query;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Query<T> {
    private final Box<T> box;
    private final List<String> names;
    private final List<JsonPrimitive> values;
    private final List<Comparator<JsonObject>> orders;

    Query(Box<T> box, List<String> names, List<JsonPrimitive> values, List<Comparator<JsonObject>> orders) {
        this.box = box;
        this.names = names;
        this.values = values;
        this.orders = orders;
    }

    public List<T> find() {
        List<T> list = new ArrayList<>();
        for (JsonObject row : matches()) list.add(box.fromRow(row));
        return list;
    }

    public T findFirst() {
        List<JsonObject> rows = matches();
        return rows.isEmpty() ? null : box.fromRow(rows.get(0));
    }

    public long count() {
        return matches().size();
    }

    public long remove() {
        List<Long> ids = new ArrayList<>();
        for (JsonObject row : matches()) ids.add(row.get(box.idName()).getAsLong());
        return box.removeRows(ids);
    }

    /**
     * This does nothing in the stub, while ObjectBox's close frees the native query.
     */
    public void close() {
    }

    private List<JsonObject> matches() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : box.rowsSnapshot()) {
            boolean ok = true;
            for (int i = 0; i < names.size() && ok; i++) {
                ok = QueryBuilder.compare(values.get(i), row.get(names.get(i))) == 0;
            }
            if (ok) result.add(row);
        }
        // Stable sort: rows equal in every order stay in id order.
        for (int i = orders.size() - 1; i >= 0; i--) Collections.sort(result, orders.get(i));
        return result;
    }
}
