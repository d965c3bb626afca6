// Stand-in for the Bukkit API: values by dotted path, a missing key from the defaults.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
    private final Object values, defaults;

    public FileConfiguration(Object values, Object defaults) { this.values = values; this.defaults = defaults; }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public String getString(String path) { return Objects.toString(get(path), null); }

    /**
     * Unlike Bukkit, non-scalar items such as maps are kept, as text.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List) for (Object o : (List<?>) get(path)) list.add(String.valueOf(o));
        return list;
    }
}
