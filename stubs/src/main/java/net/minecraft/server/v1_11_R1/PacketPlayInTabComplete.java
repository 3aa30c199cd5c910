// Stand-in for a Minecraft server class.
package net.minecraft.server.v1_11_R1;

import standin.StandInPlayer;

public class PacketPlayInTabComplete implements Packet<Object>, StandInPlayer.TabRequest {
    private final String text;

    public PacketPlayInTabComplete(String text) { this.text = text; }

    public String getText() { return text; }
}
