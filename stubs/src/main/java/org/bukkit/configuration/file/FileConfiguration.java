// Stand-in for the Bukkit API: only the members the plugin and the stand-in server use.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.configuration.ConfigurationSection;

/** A section over nested maps (as SnakeYAML reads them). */
public abstract class FileConfiguration implements ConfigurationSection {
    protected final Map<?, ?> map;

    protected FileConfiguration(Map<?, ?> map) { this.map = map; }

    private Object get(String path) {
        Object v = map;
        for (String key : path.split("\\.")) {
            if (!(v instanceof Map<?, ?> m)) return null;
            v = m.entrySet().stream().filter(e -> key.equals(String.valueOf(e.getKey())))
                    .map(Map.Entry::getValue).findFirst().orElse(null);
        }
        return v;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((k, v) -> {
            keys.add(String.valueOf(k));
            if (deep && v instanceof Map<?, ?> m)
                new FileConfiguration(m) {}.getKeys(true).forEach(s -> keys.add(k + "." + s));
        });
        return keys;
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object v = get(path);
        return v == null ? def : v.toString();
    }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Keeps any non-null value that is not a map, nested lists too; Bukkit keeps only strings
        // and primitive wrappers.
        if (get(path) instanceof List<?> l) for (Object o : l) if (o != null && !(o instanceof Map)) list.add(o.toString());
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> m ? new FileConfiguration(m) {} : null;
    }

    public boolean contains(String path) { return get(path) != null; }
}
