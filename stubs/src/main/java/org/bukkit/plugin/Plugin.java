// Stand-in for the Bukkit API: only the members the plugin and the stand-in server use.
package org.bukkit.plugin;

import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    Logger getLogger();
    FileConfiguration getConfig();
    PluginDescriptionFile getDescription();
    Server getServer();
    String getName();
}
