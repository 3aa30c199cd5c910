/*
 * Hides the server's commands from players. onEnable reads blocked and whitelisted command entries
 * from config.yml, picks the TabCompleteSender and TabBlocker for the running CraftBukkit version,
 * registers one join-side listener plus this plugin, and starts an update check. onCommand then
 * cancels commands that hit an applicable blocked entry. The getters expose what onEnable set, so
 * callers see the base sender or null before it runs.
 */
package me.Entity303.AntiPluginLookUp.Main;

import java.util.ArrayList;
import java.util.List;

import me.Entity303.AntiPluginLookUp.Commands.BlockedCommand;
import me.Entity303.AntiPluginLookUp.HigherVersions.PlayerCommandSendListener;
import me.Entity303.AntiPluginLookUp.NoProtocolLib.JoinListener;
import me.Entity303.AntiPluginLookUp.NoProtocolLib.TabBlocker;
import me.Entity303.AntiPluginLookUp.NoProtocolLib.TabBlocker_v1_10_R1;
import me.Entity303.AntiPluginLookUp.NoProtocolLib.TabBlocker_v1_11_R1;
import me.Entity303.AntiPluginLookUp.NoProtocolLib.TabBlocker_v1_12_R1;
import me.Entity303.AntiPluginLookUp.NoProtocolLib.TabBlocker_v1_8_R3;
import me.Entity303.AntiPluginLookUp.NoProtocolLib.TabBlocker_v1_9_R1;
import me.Entity303.AntiPluginLookUp.Utils.TabCompleteSender;
import me.Entity303.AntiPluginLookUp.Utils.TabCompleteSender_v1_10_R1;
import me.Entity303.AntiPluginLookUp.Utils.TabCompleteSender_v1_11_R1;
import me.Entity303.AntiPluginLookUp.Utils.TabCompleteSender_v1_12_R1;
import me.Entity303.AntiPluginLookUp.Utils.TabCompleteSender_v1_8_R3;
import me.Entity303.AntiPluginLookUp.Utils.TabCompleteSender_v1_9_R1;
import me.Entity303.AntiPluginLookUp.WhitelistedCommands.WhitelistedCommand;
import me.Entity303.AntiPluginLookUp.WhitelistedCommands.WhitelistedCommandManager;
import me.Entity303.UpdateChecker.UpdateChecker;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class aplu extends JavaPlugin implements Listener {
    /**
     * Static so other classes reach it without the plugin instance; null until onEnable builds it.
     */
    private static WhitelistedCommandManager whitelistedCommandManager;
    /**
     * Kept in config order; onCommand acts only on the first entry that applies to a command.
     */
    private final List<BlockedCommand> blockedCommands = new ArrayList<>();
    private TabCompleteSender sender = new TabCompleteSender();
    /**
     * Null on versions outside the switch, and that null is what selects
     * PlayerCommandSendListener.
     */
    private TabBlocker tabBlocker;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when none exists, so a config placed beforehand, as
        // TestServers does, is kept.
        saveDefaultConfig();
        ConfigurationSection blocked = getConfig().getConfigurationSection("blocked-commands");
        // A missing section gives no entries rather than a NullPointerException; only direct child
        // keys count, one per entry.
        for (String key : blocked == null ? List.<String>of() : blocked.getKeys(false)) {
            ConfigurationSection entry = blocked.getConfigurationSection(key);
            // Absent keys take Bukkit's defaults: null strings, false flags and an empty worlds
            // list.
            blockedCommands.add(new BlockedCommand(entry.getString("command"), entry.getString("message"), entry.getString("permission"), entry.getBoolean("minecraft"), entry.getBoolean("advertisement"), entry.getBoolean("send-message"), entry.getBoolean("bukkit"), entry.getStringList("worlds")));
        }
        List<WhitelistedCommand> whitelistedCommands = new ArrayList<>();
        ConfigurationSection whitelisted = getConfig().getConfigurationSection("whitelist.commands");
        for (String key : whitelisted == null ? List.<String>of() : whitelisted.getKeys(false)) {
            ConfigurationSection entry = whitelisted.getConfigurationSection(key);
            whitelistedCommands.add(new WhitelistedCommand(entry.getString("command"), entry.getString("permission"), entry.getBoolean("permission-needed"), entry.getStringList("worlds")));
        }
        whitelistedCommandManager = new WhitelistedCommandManager(whitelistedCommands);

        // The CraftBukkit package of the server class names the running version, e.g. v1_12_R1.
        String[] packageParts = getServer().getClass().getPackage().getName().split("\\.");
        // No default branch: any other segment, such as v1_16_R3, keeps the base sender and a null
        // tabBlocker.
        switch (packageParts[packageParts.length - 1]) {
            case "v1_8_R3":
                sender = new TabCompleteSender_v1_8_R3();
                tabBlocker = new TabBlocker_v1_8_R3(this);
                break;
            case "v1_9_R1":
                sender = new TabCompleteSender_v1_9_R1();
                tabBlocker = new TabBlocker_v1_9_R1(this);
                break;
            case "v1_10_R1":
                sender = new TabCompleteSender_v1_10_R1();
                tabBlocker = new TabBlocker_v1_10_R1(this);
                break;
            case "v1_11_R1":
                sender = new TabCompleteSender_v1_11_R1();
                tabBlocker = new TabBlocker_v1_11_R1(this);
                break;
            case "v1_12_R1":
                sender = new TabCompleteSender_v1_12_R1();
                tabBlocker = new TabBlocker_v1_12_R1(this);
                break;
        }
        if (tabBlocker != null) {
            getServer().getPluginManager().registerEvents(new JoinListener(this), this);
        } else {
            getServer().getPluginManager().registerEvents(new PlayerCommandSendListener(), this);
        }
        getServer().getPluginManager().registerEvents(this, this);

        // The callback compares the fetched version with plugin.yml's by plain string equality, so
        // any difference, such as 1.0 against 2.0, logs the notice.
        new UpdateChecker(this, getConfig().getString("update-check.resource-id")).getVersion(version -> {
            if (!getDescription().getVersion().equals(version)) {
                getLogger().info("A newer version is available: " + version);
            }
        });
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // First word minus the slash: "/bukkit:plugins x" becomes "bukkit:plugins", and a bare "/"
        // gives an empty string.
        String command = event.getMessage().split(" ")[0].substring(1);
        for (BlockedCommand blockedCommand : blockedCommands) {
            String name = blockedCommand.getCommand();
            // The bare name always counts; the minecraft: and bukkit: forms count only when that
            // entry's flag is set, all case-insensitive, so "/minecraft:pl" passes an entry
            // without the minecraft flag.
            boolean matches = command.equalsIgnoreCase(name)
                    || blockedCommand.isMinecraft() && command.equalsIgnoreCase("minecraft:" + name)
                    || blockedCommand.isBukkit() && command.equalsIgnoreCase("bukkit:" + name);
            // Skip when there is no match, when isGlobal() is false and the player's world is not
            // listed, or when the player holds the entry's permission.
            if (!matches || !blockedCommand.isGlobal() && !blockedCommand.getWorlds().contains(player.getWorld().getName())
                    || player.hasPermission(blockedCommand.getPermission())) {
                continue;
            }
            // The return stops at the first applying entry, so at most one message goes out per
            // command.
            event.setCancelled(true);
            if (blockedCommand.isSendMessage()) {
                player.sendMessage(blockedCommand.getMessage());
            }
            return;
        }
    }

    public TabCompleteSender getSender() {
        return sender;
    }

    public TabBlocker getTabBlocker() {
        return tabBlocker;
    }

    public static WhitelistedCommandManager getWhitelistedCommandManager() {
        return whitelistedCommandManager;
    }
}
