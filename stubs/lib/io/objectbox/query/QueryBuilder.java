/**
 * Stand-in for ObjectBox (its JVM native library is x86-64 only): equal conditions (all must hold)
 * and sort orders for a Query on one Box.
 */
package io.objectbox.query;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<String> names = new ArrayList<>();
    private final List<JsonPrimitive> values = new ArrayList<>();
    private final List<Comparator<JsonObject>> orders = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return condition(property, new JsonPrimitive(value));
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return condition(property, new JsonPrimitive(value));
    }

    /** Case-sensitive. */
    public QueryBuilder<T> equal(Property<T> property, String value) {
        if (value == null) throw new IllegalArgumentException("Use isNull for null values");
        return condition(property, new JsonPrimitive(value));
    }

    public QueryBuilder<T> order(Property<T> property) {
        final String name = property.name;
        orders.add((a, b) -> compare(a.get(name), b.get(name)));
        return this;
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        final String name = property.name;
        orders.add((a, b) -> compare(b.get(name), a.get(name)));
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(names), new ArrayList<>(values), new ArrayList<>(orders));
    }

    private QueryBuilder<T> condition(Property<T> property, JsonPrimitive value) {
        names.add(property.name);
        values.add(value);
        return this;
    }

    /** Orders stored values: null first, numbers by value, booleans false first, else as text. */
    public static int compare(JsonElement a, JsonElement b) {
        boolean aNull = a == null || a.isJsonNull();
        boolean bNull = b == null || b.isJsonNull();
        if (aNull || bNull) return aNull == bNull ? 0 : aNull ? -1 : 1;
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            JsonPrimitive pa = a.getAsJsonPrimitive();
            JsonPrimitive pb = b.getAsJsonPrimitive();
            if (pa.isNumber() && pb.isNumber()) return pa.getAsBigDecimal().compareTo(pb.getAsBigDecimal());
            if (pa.isBoolean() && pb.isBoolean()) return Boolean.compare(pa.getAsBoolean(), pb.getAsBoolean());
        }
        return a.getAsString().compareTo(b.getAsString());
    }
}
