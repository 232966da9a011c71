/**
 * Stand-in for OkGo's download table (OkGo is not served): saved Progress records, kept as JSON in
 * <filesDir>/okgo/download.json of the application given to OkGo.init. extra1 is saved with its class name.
 */
package com.lzy.okgo.db;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldAttributes;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the records in a map and rewrites the whole JSON file on each change, unlike OkGo, whose
 * DownloadManager stores them in its SQLite database.
 */
public class DownloadManager {
    private static final String TAG = "OkGoDownloadDB";
    private static DownloadManager instance;

    private final Context context;
    private final File file;
    private final Map<String, Progress> records = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaringClass() == Progress.class && "extra1".equals(f.getName());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    private DownloadManager(Context context) {
        this.context = context;
        this.file = new File(new File(context.getFilesDir(), "okgo"), "download.json");
        load();
    }

    /** The table of the application given to OkGo.init; a new init (new application) opens that one's table. */
    public static synchronized DownloadManager getInstance() {
        Context ctx = OkGo.getInstance().getContext();
        if (ctx == null) throw new IllegalStateException("call OkGo.getInstance().init(app) first");
        if (instance == null || instance.context != ctx) instance = new DownloadManager(ctx);
        return instance;
    }

    /** Copies of every saved record, oldest first. */
    public synchronized List<Progress> getAll() {
        List<Progress> list = new ArrayList<>();
        for (Progress p : records.values()) list.add(copy(p));
        return list;
    }

    public synchronized Progress get(String tag) {
        Progress p = records.get(tag);
        return p == null ? null : copy(p);
    }

    /** Inserts or replaces the record with progress.tag, then writes the file. */
    public synchronized void replace(Progress progress) {
        if (progress == null || progress.tag == null) return;
        records.put(progress.tag, copy(progress));
        write();
    }

    public synchronized void delete(String tag) {
        if (records.remove(tag) != null) write();
    }

    private Progress copy(Progress p) {
        Progress c = gson.fromJson(gson.toJsonTree(p), Progress.class);
        c.extra1 = p.extra1;
        c.exception = p.exception;
        return c;
    }

    private void load() {
        if (!file.exists()) return;
        try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonArray array = JsonParser.parseReader(r).getAsJsonArray();
            for (JsonElement e : array) {
                JsonObject o = e.getAsJsonObject();
                Progress p = gson.fromJson(o, Progress.class);
                p.extra1 = readExtra(o);
                if (p.tag != null) records.put(p.tag, p);
            }
        } catch (Exception e) {
            Log.w(TAG, "unreadable download table " + file, e);
        }
    }

    private Serializable readExtra(JsonObject o) {
        if (!o.has("extra1Class") || !o.has("extra1")) return null;
        try {
            Class<?> cls = Class.forName(o.get("extra1Class").getAsString(), true, DownloadManager.class.getClassLoader());
            Object v = gson.fromJson(o.get("extra1"), cls);
            return v instanceof Serializable ? (Serializable) v : null;
        } catch (Exception e) {
            Log.w(TAG, "extra1 not restored", e);
            return null;
        }
    }

    private void write() {
        JsonArray array = new JsonArray();
        for (Progress p : records.values()) {
            JsonObject o = gson.toJsonTree(p).getAsJsonObject();
            if (p.extra1 != null) {
                try {
                    o.add("extra1", gson.toJsonTree(p.extra1));
                    o.addProperty("extra1Class", p.extra1.getClass().getName());
                } catch (RuntimeException e) {
                    Log.w(TAG, "extra1 not saved", e);
                }
            }
            array.add(o);
        }
        File dir = file.getParentFile();
        File tmp = new File(dir, file.getName() + ".tmp");
        try {
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            try (Writer w = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
                gson.toJson(array, w);
            }
            if (!tmp.renameTo(file)) throw new IOException("cannot replace " + file);
        } catch (IOException e) {
            Log.w(TAG, "download table not saved", e);
        }
    }
}
