/*
 * Checks AbstractPacket through a minimal CHAT subclass: its constructor validates the handle,
 * sendPacket delivers to one player, receivePacket and its misspelled twin recievePacket make a
 * player send the packet to the server, and broadcastPacket delivers to everyone online. On
 * StandInPlayer, getPackets holds packets delivered to the player and getSentPackets those the
 * player sent.
 */
package me.Entity303.AntiPluginLookUp.Packets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;

import java.nio.file.Path;
import java.util.List;

import me.Entity303.AntiPluginLookUp.TestServers;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

class AbstractPacketTest {
    /**
     * Fixes the expected type to Play.Server.CHAT, which the constructor checks every handle
     * against.
     */
    static class ChatPacket extends AbstractPacket {
        ChatPacket(PacketContainer handle) {
            super(handle, PacketType.Play.Server.CHAT);
        }
    }

    @TempDir
    Path plugins;
    StandInServer server;
    StandInPlayer steve;

    @BeforeEach
    void start() throws Exception {
        server = TestServers.start("v1_16_R3", plugins);
        steve = server.join("Steve", "world");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void aSubclassSendsItsPacketToAPlayer() {
        PacketContainer container = new PacketContainer(PacketType.Play.Server.CHAT);
        new ChatPacket(container).sendPacket(steve);
        assertEquals(List.of(container), steve.getPackets());
    }

    @Test
    void aNullHandleOrAHandleOfAnotherTypeIsRejected() {
        IllegalArgumentException nullHandle = assertThrows(IllegalArgumentException.class, () -> new ChatPacket(null));
        // A client CHAT handle has the right name but the wrong direction, and is still refused.
        IllegalArgumentException otherType = assertThrows(IllegalArgumentException.class, () -> new ChatPacket(new PacketContainer(PacketType.Play.Client.CHAT)));
        assertEquals("Packet handle cannot be null.", nullHandle.getMessage());
        // The message names both types as PacketType.toString renders them.
        assertTrue(otherType.getMessage().contains("Play.Client.CHAT") && otherType.getMessage().contains("Play.Server.CHAT"), otherType.getMessage());
    }

    @Test
    void receiveAndBroadcastReachTheServerAndEveryPlayer() {
        PacketContainer container = new PacketContainer(PacketType.Play.Server.CHAT);
        ChatPacket packet = new ChatPacket(container);
        StandInPlayer alex = server.join("Alex", "world");
        packet.receivePacket(steve);
        // Both spellings are public and record the same result.
        packet.recievePacket(alex);
        packet.broadcastPacket();
        assertEquals(List.of(container), steve.getSentPackets());
        assertEquals(List.of(container), alex.getSentPackets());
        // Alex got only the broadcast copy; Steve's delivered list is not checked.
        assertEquals(List.of(container), alex.getPackets());
        // getHandle returns the very container passed in.
        assertSame(container, packet.getHandle());
    }
}
