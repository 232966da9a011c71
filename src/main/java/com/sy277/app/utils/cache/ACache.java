package com.sy277.app.utils.cache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * A small key-value file cache: one file per key in a directory (by default "ACache" under the
 * app's cache dir). Strings are stored as UTF-8 text, other values with Java serialization.
 * Writes go to a temporary file that is then renamed, so a reader never sees half a value.
 */
public class ACache {
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * One instance per directory; the directory is created when missing.
     */
    public static ACache get(File cacheDir) {
        synchronized (INSTANCES) {
            // Instances are keyed by absolute path, so different File objects for one directory
            // share an instance.
            String path = cacheDir.getAbsolutePath();
            ACache cache = INSTANCES.get(path);
            if (cache == null) {
                cache = new ACache(cacheDir);
                INSTANCES.put(path, cache);
            }
            // This is checked on every get, so a directory deleted since then is created again.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            return cache;
        }
    }

    public void put(String key, String value) {
        // A null value removes the key instead of storing anything.
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        write(key, bos.toByteArray());
    }

    /**
     * The stored text, or null when nothing is stored under the key.
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        // A value stored with put(key, Serializable) comes back here as garbled text.
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * The stored object, or null when nothing is stored or the data does not deserialize
     * (for example a value saved as plain text).
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) return null;
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        File f = fileFor(key);
        // Returns true when the file is gone, including when it never existed.
        return !f.exists() || f.delete();
    }

    private synchronized void write(String key, byte[] data) {
        if (!dir.exists()) dir.mkdirs();
        File f = fileFor(key);
        // MD5 and hash-code names never end in ".tmp", so the temporary file can't clash with a
        // key's file.
        File tmp = new File(dir, f.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
            return;
        }
        // Between this delete and the rename the key reads as absent. If the rename fails, the old
        // value is gone and the key stays absent.
        if (f.exists()) f.delete();
        if (!tmp.renameTo(f)) {
            tmp.delete();
        }
    }

    /**
     * read is synchronized with write and remove, so within one instance a read never overlaps a
     * write. With one instance per directory, that holds for all callers in this process.
     */
    private synchronized byte[] read(String key) {
        File f = fileFor(key);
        if (!f.isFile()) return null;
        try (InputStream in = new FileInputStream(f)) {
            // The file length only sizes the buffer; the loop reads to the end.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * File name is the hex MD5 of the key, so any key text is safe as a name.
     */
    private File fileFor(String key) {
        String name;
        try {
            // The name is 32 hex characters. A null key is hashed as the text "null" and shares
            // that key's file.
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            name = sb.toString();
        } catch (Exception e) {
            // This name is used only if MD5 is unavailable.
            name = String.valueOf(String.valueOf(key).hashCode());
        }
        return new File(dir, name);
    }
}
