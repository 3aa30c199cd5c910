/*
 * Replies to a 1.11 client with exactly the given completions by sending a
 * PacketPlayOutTabComplete straight to the player's connection.
 */
package me.Entity303.AntiPluginLookUp.Utils;

import net.minecraft.server.v1_11_R1.PacketPlayOutTabComplete;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TabCompleteSender_v1_11_R1 extends TabCompleteSender {
    @Override
    public void sendCustomTabComplete(Player player, String[] completions) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutTabComplete(completions));
    }
}
