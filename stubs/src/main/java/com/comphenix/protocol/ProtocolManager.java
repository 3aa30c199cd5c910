// Stand-in for ProtocolLib: only the members the plugin uses, working on the stand-in players.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import java.lang.reflect.InvocationTargetException;
import org.bukkit.entity.Player;

public interface ProtocolManager {
    /** The player gets the packet. */
    void sendServerPacket(Player player, PacketContainer packet) throws InvocationTargetException;

    /** The server gets the packet as sent by the player. */
    void recieveClientPacket(Player player, PacketContainer packet) throws IllegalAccessException, InvocationTargetException;

    /** Every online player gets the packet. */
    void broadcastServerPacket(PacketContainer packet);
}
