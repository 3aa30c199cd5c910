// Stand-in for a Minecraft server class.
package net.minecraft.server.v1_11_R1;

import io.netty.channel.Channel;

public class NetworkManager {
    public Channel channel;

    public NetworkManager(Channel channel) { this.channel = channel; }
}
