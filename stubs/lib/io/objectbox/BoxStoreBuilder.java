/**
 * Stand-in for ObjectBox (its JVM native library is x86-64 only): collects the model and entities
 * and opens a BoxStore in {@code <filesDir>/objectbox/}.
 */
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private File directory;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) throw new IllegalArgumentException("Model may not be null");
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Context context) {
        if (context == null) throw new NullPointerException("Context may not be null");
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        directory = new File(app.getFilesDir(), "objectbox");
        return this;
    }

    public BoxStore build() {
        // This stub throws when no context was given, while ObjectBox itself falls back to a
        // default directory and can build without an Android context.
        if (directory == null) throw new IllegalStateException("Call androidContext() before build()");
        return new BoxStore(directory, ModelBuilder.parse(model), entities);
    }
}
