// Stand-in for ProtocolLib: only the members the plugin uses, working on the stand-in players.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import standin.StandInPlayer;

public final class ProtocolLibrary {
    private static final ProtocolManager MANAGER = new ProtocolManager() {
        // Only records the packet on the StandInPlayer; ProtocolLib sends it over the player's
        // connection.
        public void sendServerPacket(Player player, PacketContainer packet) { ((StandInPlayer) player).receivePacket(packet); }

        public void recieveClientPacket(Player player, PacketContainer packet) { ((StandInPlayer) player).sendPacket(packet); }

        public void broadcastServerPacket(PacketContainer packet) {
            Bukkit.getOnlinePlayers().forEach(p -> sendServerPacket(p, packet));
        }
    };

    private ProtocolLibrary() {}

    public static ProtocolManager getProtocolManager() { return MANAGER; }
}
