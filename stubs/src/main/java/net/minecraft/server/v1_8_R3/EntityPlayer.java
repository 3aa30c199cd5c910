// Stand-in for a Minecraft server class.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
    public PlayerConnection playerConnection;

    public EntityPlayer(PlayerConnection playerConnection) { this.playerConnection = playerConnection; }
}
