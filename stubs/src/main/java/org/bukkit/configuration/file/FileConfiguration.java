/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Top-level YAML keys with defaults, read as Bukkit reads them: a getter without a fallback uses
 * the default of that path, and a value of the wrong type gives the fallback.
 */
public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    public static FileConfiguration load(InputStream in) {
        FileConfiguration config = new FileConfiguration();
        Object data = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                config.values.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return config;
    }

    /** A missing file gives an empty configuration. */
    public static FileConfiguration load(File file) {
        if (!file.isFile()) {
            return new FileConfiguration();
        }
        try (InputStream in = new FileInputStream(file)) {
            return load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setDefaults(FileConfiguration config) {
        defaults.putAll(config.values);
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** True where the file itself holds a value; defaults don't count. */
    public boolean isSet(String path) {
        return values.get(path) != null;
    }

    private Object get(String path, Object fallback) {
        Object value = values.get(path);
        return value == null ? fallback : value;
    }

    public boolean getBoolean(String path) {
        Object fallback = defaults.get(path);
        return getBoolean(path, fallback instanceof Boolean ? (Boolean) fallback : false);
    }

    public boolean getBoolean(String path, boolean fallback) {
        Object value = get(path, fallback);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    public double getDouble(String path) {
        Object fallback = defaults.get(path);
        Object value = get(path, fallback);
        return value instanceof Number ? ((Number) value).doubleValue() : fallback instanceof Number ? ((Number) fallback).doubleValue() : 0;
    }

    public int getInt(String path) {
        Object fallback = defaults.get(path);
        Object value = get(path, fallback);
        return value instanceof Number ? ((Number) value).intValue() : fallback instanceof Number ? ((Number) fallback).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path, defaults.get(path));
        return value == null ? null : value.toString();
    }
}
