// Stand-in for CraftBukkit's player: the stand-in player with this version's server-side handle.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.*;
import org.bukkit.World;
import standin.StandInPlayer;
import standin.StandInServer;

public class CraftPlayer extends StandInPlayer {
    private final EntityPlayer handle;

    public CraftPlayer(StandInServer server, String name, World world) {
        super(server, name, world);
        // The player builds its own handle here, over an in-memory channel.
        handle = new EntityPlayer(new PlayerConnection(new NetworkManager(openChannel())));
    }

    public EntityPlayer getHandle() { return handle; }

    @Override
    protected Object tabRequest(String text) { return new PacketPlayInTabComplete(text); }

    @Override
    protected void sendTab(String[] suggestions) { handle.playerConnection.sendPacket(new PacketPlayOutTabComplete(suggestions)); }
}
