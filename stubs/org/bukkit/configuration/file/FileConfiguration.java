package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Bukkit's FileConfiguration: the top-level values of a YAML file. */
public class FileConfiguration {
    /**
     * Unlike Bukkit's, consults no defaults for a missing key.
     */
    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    public int getInt(String path) {
        Object v = values.get(path);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    @SuppressWarnings("unchecked")
    public List<String> getStringList(String path) {
        Object v = values.get(path);
        return v instanceof List ? (List<String>) v : new ArrayList<String>();
    }
}
