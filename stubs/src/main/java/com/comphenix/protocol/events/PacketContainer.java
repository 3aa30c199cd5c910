// Stand-in for ProtocolLib: only the members the plugin uses, working on the stand-in players.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

public class PacketContainer {
    /** The raw packet a container wraps. */
    private record RawPacket(PacketType type) {}

    private final PacketType type;
    private final Object handle;

    public PacketContainer(PacketType type) {
        this.type = type;
        // Here a private record; in ProtocolLib, the game's own packet.
        handle = new RawPacket(type);
    }

    public PacketType getType() { return type; }

    public Object getHandle() { return handle; }

    public String toString() { return String.valueOf(type); }
}
