/*
 * Puts a per-player TabBlocker_v1_10_R1$1 handler named "aplu" into the 1.10 connection's Netty
 * pipeline just ahead of "packet_handler", so incoming packets reach it first.
 */
package me.Entity303.AntiPluginLookUp.NoProtocolLib;

import me.Entity303.AntiPluginLookUp.Main.aplu;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TabBlocker_v1_10_R1 extends TabBlocker {
    public TabBlocker_v1_10_R1(aplu plugin) {
        super(plugin);
    }

    /**
     * Netty rejects a second "aplu" handler on one pipeline.
     */
    @Override
    public void inject(Player player) {
        ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel.pipeline().addBefore("packet_handler", "aplu", new TabBlocker_v1_10_R1$1(this, player));
    }
}
