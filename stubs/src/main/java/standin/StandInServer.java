// Stand-in for a Bukkit server: loads one plugin jar, then acts for players from console lines or tests.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarFile;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.zip.ZipEntry;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** The server, its plugin manager and its scheduler in one; made as a version's CraftServer. */
public class StandInServer implements Server, PluginManager, BukkitScheduler {
    /** What a JavaPlugin's constructor takes over from the server that makes it. */
    public record Loading(Server server, PluginDescriptionFile description, File dataFolder, ClassLoader loader) {}

    public static final ThreadLocal<Loading> LOADING = new ThreadLocal<>();
    /** The server's own commands, then their namespaced forms. */
    public static final List<String> COMMANDS = List.of("help", "list", "pl", "plugins", "ver", "version",
            "minecraft:help", "minecraft:list", "bukkit:help", "bukkit:pl", "bukkit:plugins", "bukkit:ver", "bukkit:version");
    static final String USAGE = "Usage: join <player> [world] | perm <player> <permission> | cmd <player> <text>"
            + " | tab <player> <text> | quit <player> | stop";

    private final String version = getClass().getPackageName().substring(getClass().getPackageName().lastIndexOf('.') + 1);
    private final Logger logger = logger("Server");
    private final Map<String, StandInPlayer> online = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final AtomicInteger tasks = new AtomicInteger();
    private JavaPlugin plugin;

    protected StandInServer() {}

    /** A logger that prints "[name] message" lines (other levels than INFO named) to stdout. */
    public static Logger logger(String name) {
        Logger logger = new Logger(name, null) {};
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) {
                if (!isLoggable(r)) return;
                String level = r.getLevel() == Level.INFO ? "" : r.getLevel() + ": ";
                System.out.println("[" + name + "] " + level + new SimpleFormatter().formatMessage(r));
                if (r.getThrown() != null) r.getThrown().printStackTrace(System.out);
            }

            public void flush() {}

            public void close() {}
        });
        return logger;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("Usage: java -cp <stubs jar>:<its lib/*> standin.StandInServer <version> <plugin.jar> [plugins folder]");
            return;
        }
        StandInServer server = start(args[0], new File(args[1]), new File(args.length > 2 ? args[2] : "plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (System.console() == null) System.out.println("> " + line);
            try {
                if (!server.console(line)) return;
            } catch (RuntimeException | LinkageError e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }

    /** Makes the version's CraftServer, then loads and enables the plugin jar as Bukkit does. */
    public static StandInServer start(String version, File pluginJar, File pluginsFolder) throws Exception {
        StandInServer server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer")
                .getConstructor().newInstance();
        Bukkit.setServer(server);
        server.logger.info("Starting the stand-in server for " + version);
        server.load(pluginJar, pluginsFolder);
        return server;
    }

    private void load(File jar, File pluginsFolder) throws Exception {
        FileConfiguration yml;
        try (JarFile file = new JarFile(jar)) {
            ZipEntry entry = file.getEntry("plugin.yml");
            if (entry == null) throw new IllegalArgumentException(jar + " has no plugin.yml");
            try (Reader r = new InputStreamReader(file.getInputStream(entry), StandardCharsets.UTF_8)) {
                yml = YamlConfiguration.loadConfiguration(r);
            }
        }
        PluginDescriptionFile d = new PluginDescriptionFile(yml.getString("name"), yml.getString("version"), yml.getString("main"));
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader());
        LOADING.set(new Loading(this, d, new File(pluginsFolder, d.getName()), loader));
        try {
            plugin = Class.forName(d.getMain(), true, loader).asSubclass(JavaPlugin.class).getConstructor().newInstance();
        } finally {
            LOADING.remove();
        }
        plugins.add(plugin);
        plugin.getLogger().info("Enabling " + d.getName() + " v" + d.getVersion());
        // The plugin's onLoad is never called and no PluginEnableEvent is fired, unlike Bukkit,
        // which calls onLoad before enabling the plugin.
        plugin.onEnable();
    }

    /** 1.8 to 1.12: players have a netty channel; 1.13 and later: the server sends players their commands. */
    public boolean isLegacy() { return Integer.parseInt(version.split("_")[1]) < 13; }

    public JavaPlugin getPlugin() { return plugin; }

    public List<Listener> getListeners() { return listeners; }

    public StandInPlayer getPlayer(String name) { return online.get(name); }

    /** A player's permissions, kept by name (so they can be granted before the player joins). */
    public Set<String> permissions(String player) { return permissions.computeIfAbsent(player, n -> new HashSet<>()); }

    public void grant(String player, String permission) { permissions(player).add(permission); }

    public StandInPlayer join(String name, String world) {
        StandInPlayer player;
        try {
            player = (StandInPlayer) Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer")
                    .getConstructor(StandInServer.class, String.class, World.class)
                    .newInstance(this, name, worlds.computeIfAbsent(world, n -> () -> n));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        online.put(name, player);
        logger.info(name + " joined the game in " + world);
        // Only PlayerJoinEvent is fired here; Bukkit also fires AsyncPlayerPreLoginEvent and
        // PlayerLoginEvent before a player joins, and listeners for those never hear from this
        // stub.
        callEvent(new PlayerJoinEvent(player));
        if (!isLegacy()) {
            List<String> commands = new ArrayList<>(COMMANDS);
            callEvent(new PlayerCommandSendEvent(player, commands));
            player.showCommands(commands);
        }
        player.drain();
        return player;
    }

    /** The player types a line: a command ("/...") goes through PlayerCommandPreprocessEvent; false when cancelled. */
    public boolean command(StandInPlayer player, String text) {
        if (!text.startsWith("/")) {
            // Chat goes straight to every online player with no AsyncPlayerChatEvent, so listeners
            // cannot see, change or cancel it as they can in Bukkit.
            online.values().forEach(p -> p.sendMessage("<" + player.getName() + "> " + text));
            return true;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
        callEvent(event);
        if (!event.isCancelled()) player.sendMessage(run(text.substring(1)));
        player.drain();
        return !event.isCancelled();
    }

    private String run(String line) {
        String command = line.split(" ", 2)[0].toLowerCase(Locale.ROOT);
        if (COMMANDS.contains(command)) command = command.substring(command.indexOf(':') + 1);
        return switch (command) {
            case "help" -> "Commands: /" + String.join(", /", COMMANDS.subList(0, 6));
            case "pl", "plugins" -> "Plugins (" + plugins.size() + "): " + String.join(", ", plugins.stream().map(Plugin::getName).toList());
            case "ver", "version" -> "This server is running the stand-in server for " + version;
            case "list" -> "There are " + online.size() + " players online: " + String.join(", ", online.keySet());
            // Commands that the plugin declares in its plugin.yml are never registered or
            // dispatched, so they answer "Unknown command." here, whereas Bukkit runs them through
            // the plugin's command executor.
            default -> "Unknown command.";
        };
    }

    /** The player presses tab; returns what the player got for it, or null when nothing came. */
    public List<String> tab(StandInPlayer player, String text) {
        int before = player.getTabs().size();
        player.tab(text);
        player.drain();
        return player.getTabs().size() > before ? player.getTabs().get(player.getTabs().size() - 1) : null;
    }

    /** The server's own answer to a tab request: its matching commands, or the online players' names. */
    public List<String> suggest(StandInPlayer player, String text) {
        int space = text.lastIndexOf(' ');
        String last = text.substring(space + 1).toLowerCase(Locale.ROOT);
        if (text.startsWith("/") && space < 0) {
            Collection<String> commands = isLegacy() || player.getCommands() == null ? COMMANDS : player.getCommands();
            return commands.stream().filter(c -> c.toLowerCase(Locale.ROOT).startsWith(last.substring(1))).map(c -> "/" + c).toList();
        }
        return online.keySet().stream().filter(n -> n.toLowerCase(Locale.ROOT).startsWith(last)).toList();
    }

    public void quit(StandInPlayer player) {
        // No PlayerQuitEvent is fired, unlike Bukkit, so listeners never learn that a player left,
        // even when stop quits everyone.
        online.remove(player.getName());
        player.drain();
        logger.info(player.getName() + " left the game");
    }

    public void stop() {
        new ArrayList<>(online.values()).forEach(this::quit);
        if (plugin != null) {
            plugin.getLogger().info("Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            plugin.onDisable();
        }
        logger.info("Stopped");
    }

    /** Runs one console line (see USAGE); false after stop. */
    public boolean console(String line) {
        String[] a = line.stripLeading().split(" ", 3);
        String what = a[0], name = a.length > 1 ? a[1] : null, rest = a.length > 2 ? a[2] : null;
        if (what.isBlank()) return true;
        if (what.equals("stop")) {
            stop();
            return false;
        }
        if (what.equals("join") && name != null) {
            join(name, rest == null || rest.isBlank() ? "world" : rest.trim());
            return true;
        }
        if (!List.of("perm", "cmd", "tab", "quit").contains(what) || name == null || rest == null && !what.equals("quit")) {
            System.out.println(USAGE);
            return true;
        }
        StandInPlayer player = online.get(name);
        if (what.equals("perm")) grant(name, rest.trim());
        else if (player == null) System.out.println(name + " is not online");
        else switch (what) {
            case "cmd" -> command(player, rest);
            case "tab" -> tab(player, rest);
            default -> quit(player);
        }
        return true;
    }

    // Server
    public Collection<StandInPlayer> getOnlinePlayers() { return List.copyOf(online.values()); }
    public BukkitScheduler getScheduler() { return this; }
    public PluginManager getPluginManager() { return this; }
    public Logger getLogger() { return logger; }

    // PluginManager
    public void registerEvents(Listener listener, Plugin owner) {
        listeners.add(listener);
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        // The owner is ignored, and the EventHandler's priority and ignoreCancelled are not read,
        // so handlers run in registration order and also see cancelled events, whereas Bukkit
        // sorts them by priority and skips cancelled events for handlers marked ignoreCancelled.
        for (Method m : methods)
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                m.setAccessible(true);
                handlers.add(Map.entry(listener, m));
            }
    }

    public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }

    public Plugin getPlugin(String name) {
        return plugins.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> h : List.copyOf(handlers)) {
            if (!h.getValue().getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.getValue().invoke(h.getKey(), event);
            } catch (ReflectiveOperationException e) {
                Throwable cause = e instanceof InvocationTargetException t ? t.getCause() : e;
                logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to "
                        + h.getKey().getClass().getName(), cause);
            }
        }
    }

    // BukkitScheduler
    public int scheduleAsyncDelayedTask(Plugin owner, Runnable task, long delayTicks) {
        int id = tasks.incrementAndGet();
        Thread thread = new Thread(() -> {
            try {
                // The owner plugin is ignored and each tick counts as 50 ms of sleep on a new
                // daemon thread, instead of being timed by the server's tick loop as in Bukkit;
                // because the thread is a daemon, the JVM can exit before the task runs.
                Thread.sleep(Math.max(0, delayTicks) * 50);
            } catch (InterruptedException e) {
                return;
            }
            task.run();
        }, "Async task " + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }
}
