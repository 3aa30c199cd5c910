// Stand-in for ProtocolLib: only the members the plugin uses, working on the stand-in players.
package com.comphenix.protocol;

public class PacketType {
    private final String name;

    private PacketType(String name) { this.name = name; }

    /**
     * name() gives the qualified "Play.Server.CHAT" here, while ProtocolLib's gives just "CHAT".
     */
    public String name() { return name; }

    public String toString() { return name; }

    public static final class Play {
        public static final class Server {
            public static final PacketType TAB_COMPLETE = new PacketType("Play.Server.TAB_COMPLETE");
            public static final PacketType CHAT = new PacketType("Play.Server.CHAT");
        }

        public static final class Client {
            public static final PacketType TAB_COMPLETE = new PacketType("Play.Client.TAB_COMPLETE");
            public static final PacketType CHAT = new PacketType("Play.Client.CHAT");
        }
    }
}
