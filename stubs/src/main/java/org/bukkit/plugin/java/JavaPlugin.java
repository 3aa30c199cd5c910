// Stand-in for the Bukkit API: only the members the plugin and the stand-in server use.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import standin.StandInServer;

public abstract class JavaPlugin implements Plugin {
    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final ClassLoader loader;
    private final Logger logger;
    private FileConfiguration config;

    /** Only the server makes plugins: it hands over what the plugin needs while it creates one. */
    public JavaPlugin() {
        StandInServer.Loading l = StandInServer.LOADING.get();
        if (l == null) throw new IllegalStateException("Plugins are made by the server");
        server = l.server();
        description = l.description();
        dataFolder = l.dataFolder();
        loader = l.loader();
        logger = StandInServer.logger(description.getName());
    }

    public void onEnable() {}

    public void onDisable() {}

    private URL resource(String name) {
        return loader instanceof URLClassLoader u ? u.findResource(name) : loader.getResource(name);
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        URL url = resource("config.yml");
        // A jar without config.yml is skipped quietly, where Bukkit's saveDefaultConfig throws
        // IllegalArgumentException.
        if (file.exists() || url == null) return;
        dataFolder.mkdirs();
        try (InputStream in = url.openStream()) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data folder's config.yml, else the jar's, read once. */
    public FileConfiguration getConfig() {
        if (config != null) return config;
        File file = new File(dataFolder, "config.yml");
        URL url = resource("config.yml");
        // An existing file is read alone, without the jar's values as defaults as Bukkit's
        // getConfig adds them.
        if (file.exists() || url == null) return config = YamlConfiguration.loadConfiguration(file);
        try (InputStreamReader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return config = YamlConfiguration.loadConfiguration(r);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Logger getLogger() { return logger; }
    public PluginDescriptionFile getDescription() { return description; }
    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
    public String getName() { return description.getName(); }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        for (Plugin p : Bukkit.getPluginManager().getPlugins()) if (type.isInstance(p)) return type.cast(p);
        throw new IllegalArgumentException(type.getName() + " is not loaded");
    }
}
