/*
 * Exercises onCommand against the bundled config on a fresh v1_16_R3 StandInServer per test;
 * server.command returns false when the command was cancelled and true when it ran.
 */
package me.Entity303.AntiPluginLookUp.Commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import me.Entity303.AntiPluginLookUp.TestServers;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

class BlockedCommandTest {
    /**
     * Must equal the message of the bundled entry that blocks /pl.
     */
    private static final String PLUGINS_MESSAGE = "You may not see the plugins of this server.";

    @TempDir
    Path plugins;
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        server = TestServers.start("v1_16_R3", plugins);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void aBlockedCommandIsCancelledWithItsMessage() {
        StandInPlayer steve = server.join("Steve", "world");
        assertFalse(server.command(steve, "/pl"));
        assertEquals(List.of(PLUGINS_MESSAGE), steve.getMessages());
    }

    @Test
    void prefixedFormsAreBlockedOnlyWhenTheirFlagIsSet() {
        StandInPlayer steve = server.join("Steve", "world");
        // bukkit:plugins is cancelled while minecraft:pl runs, so only the former's entry carries
        // its prefix flag.
        assertFalse(server.command(steve, "/bukkit:plugins"));
        assertTrue(server.command(steve, "/minecraft:pl"));
        StandInPlayer alex = server.join("Alex", "world_nether");
        // In world_nether the minecraft: form of help is cancelled too.
        assertFalse(server.command(alex, "/minecraft:help"));
    }

    @Test
    void thePermissionLetsTheCommandRun() {
        server.grant("Steve", "aplu.plugins");
        StandInPlayer steve = server.join("Steve", "world");
        assertTrue(server.command(steve, "/plugins"));
        // The command really runs: the server's own plugin list, showing only aplu, reaches the
        // player.
        assertEquals(List.of("Plugins (1): aplu"), steve.getMessages());
    }

    @Test
    void anEntryAppliesOnlyInItsWorldsAndSendsItsMessageOnlyWhenSet() {
        StandInPlayer steve = server.join("Steve", "world");
        // help runs in world but is cancelled in world_nether, and that entry sends no message.
        assertTrue(server.command(steve, "/help"));
        StandInPlayer alex = server.join("Alex", "world_nether");
        assertFalse(server.command(alex, "/help"));
        assertEquals(List.of(), alex.getMessages());
    }
}
