// Stand-in for a Minecraft server class.
package net.minecraft.server.v1_12_R1;

import standin.StandInPlayer;

public class PacketPlayOutTabComplete implements Packet<Object>, StandInPlayer.TabReply {
    private final String[] suggestions;

    public PacketPlayOutTabComplete(String[] suggestions) { this.suggestions = suggestions; }

    public String[] getSuggestions() { return suggestions; }
}
