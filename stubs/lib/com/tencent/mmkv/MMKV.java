/**
 * Stand-in for MMKV (served, but its native library does not load on the JVM): a key-value store
 * kept as JSON in <filesDir>/mmkv/<id>, written on each change. All methods are thread-safe.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MMKV {
    private static final String TAG = "MMKV";
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Gson GSON = new Gson();

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();
    private static volatile MMKVLogLevel logLevel = MMKVLogLevel.LevelInfo;

    private final File file;
    private final Map<String, JsonPrimitive> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /** Sets the root to <filesDir>/mmkv and returns it; a different root (another application) drops the open instances. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.isDirectory() && !dir.mkdirs()) log(MMKVLogLevel.LevelError, "cannot create " + dir, null);
        String root = dir.getAbsolutePath();
        synchronized (MMKV.class) {
            if (!root.equals(rootDir)) {
                instances.clear();
                rootDir = root;
            }
        }
        return root;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV kv = instances.get(DEFAULT_ID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, DEFAULT_ID));
            instances.put(DEFAULT_ID, kv);
        }
        return kv;
    }

    public static void setLogLevel(MMKVLogLevel level) {
        logLevel = level;
    }

    // encode: returns true when the value was written to the file

    public boolean encode(String key, boolean value) {
        return put(key, new JsonPrimitive(value));
    }

    public boolean encode(String key, int value) {
        return put(key, new JsonPrimitive(value));
    }

    public boolean encode(String key, long value) {
        return put(key, new JsonPrimitive(value));
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, new JsonPrimitive(value));
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        JsonPrimitive p = values.get(key);
        return p != null && p.isBoolean() ? p.getAsBoolean() : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        // A key stored with another type gives the default here. MMKV keeps no type, so it would
        // read the stored bytes as this type.
        JsonPrimitive p = values.get(key);
        return p != null && p.isNumber() ? p.getAsNumber().intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        JsonPrimitive p = values.get(key);
        return p != null && p.isNumber() ? p.getAsNumber().longValue() : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        JsonPrimitive p = values.get(key);
        return p != null && p.isString() ? p.getAsString() : defaultValue;
    }

    // SharedPreferences-style access to the same values

    public boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return decodeInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    /**
     * MMKV implements SharedPreferences and its Editor. This stub implements neither, so it cannot
     * be passed where a SharedPreferences is expected.
     */
    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) write();
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        if (keys == null) return;
        boolean changed = false;
        for (String k : keys) changed |= values.remove(k) != null;
        if (changed) write();
    }

    private synchronized boolean put(String key, JsonPrimitive value) {
        if (key == null) return false;
        values.put(key, value);
        return write();
    }

    private void load() {
        if (!file.isFile()) return;
        try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(r);
            if (!root.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) values.put(e.getKey(), e.getValue().getAsJsonPrimitive());
            }
        } catch (Exception e) {
            log(MMKVLogLevel.LevelError, "unreadable " + file, e);
        }
    }

    /** Writes a temp file and renames it over the store. Caller holds the lock. */
    private boolean write() {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonPrimitive> e : values.entrySet()) o.add(e.getKey(), e.getValue());
        File dir = file.getParentFile();
        File tmp = new File(dir, file.getName() + ".tmp");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            try (Writer w = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
                GSON.toJson(o, w);
            }
            if (!tmp.renameTo(file)) throw new IOException("cannot replace " + file);
            return true;
        } catch (IOException e) {
            log(MMKVLogLevel.LevelError, "not saved: " + file, e);
            return false;
        }
    }

    private static void log(MMKVLogLevel level, String msg, Throwable t) {
        if (level.ordinal() < logLevel.ordinal()) return;
        if (level == MMKVLogLevel.LevelError) Log.e(TAG, msg, t);
        else Log.w(TAG, msg, t);
    }
}
