// Stand-in for the Bukkit API: only the members the plugin and the stand-in server use.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/** Paths are dotted: "a.b" is key b of section a. */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    String getString(String path);
    String getString(String path, String def);
    boolean getBoolean(String path);
    boolean getBoolean(String path, boolean def);
    List<String> getStringList(String path);
    ConfigurationSection getConfigurationSection(String path);
    boolean contains(String path);
}
