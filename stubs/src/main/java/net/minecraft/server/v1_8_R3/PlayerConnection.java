// Stand-in for a Minecraft server class.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
    public NetworkManager networkManager;

    public PlayerConnection(NetworkManager networkManager) { this.networkManager = networkManager; }


    /** Writes the packet into the player's channel. */
    public void sendPacket(Packet<?> packet) { networkManager.channel.writeAndFlush(packet); }
}
