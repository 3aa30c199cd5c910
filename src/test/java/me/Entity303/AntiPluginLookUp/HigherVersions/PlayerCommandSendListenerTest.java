/*
 * Checks the command list a joining player receives on v1_16_R3, where PlayerCommandSendListener
 * is used: the whitelisted commands that apply, the full list with aplu.bypass, and nothing when
 * switched off.
 */
package me.Entity303.AntiPluginLookUp.HigherVersions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import me.Entity303.AntiPluginLookUp.TestServers;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class PlayerCommandSendListenerTest {
    @TempDir
    Path plugins;

    @Test
    void aJoiningPlayerIsSentOnlyTheWhitelistedCommandsThatApply() throws Exception {
        StandInServer server = TestServers.start("v1_16_R3", plugins);
        assertEquals(List.of("help"), server.join("Steve", "world").getCommands());
        server.stop();
    }

    @Test
    void bypassPermissionAndWorldDecideTheList() throws Exception {
        StandInServer server = TestServers.start("v1_16_R3", plugins);
        server.grant("Admin", "aplu.bypass");
        // With bypass the server's full list, StandInServer.COMMANDS, is left as it is.
        assertEquals(StandInServer.COMMANDS, server.join("Admin", "world").getCommands());
        server.grant("Steve", "aplu.list");
        // aplu.list adds list in world, but not for Alex in world_nether.
        assertEquals(List.of("help", "list"), server.join("Steve", "world").getCommands());
        server.grant("Alex", "aplu.list");
        assertEquals(List.of("help"), server.join("Alex", "world_nether").getCommands());
        server.stop();
    }

    @Test
    void theSwitchOffSendsAnEmptyList() throws Exception {
        // Rewrites every "enabled: true" in the bundled config to false before starting.
        StandInServer server = TestServers.start("v1_16_R3", plugins, "enabled: true", "enabled: false");
        assertEquals(List.of(), server.join("Steve", "world").getCommands());
        server.stop();
    }
}
