/*
 * Drives the tab handlers on every 1.8 to 1.12 version through server.tab, which returns the
 * completions the player was sent, or null when none came.
 */
package me.Entity303.AntiPluginLookUp.NoProtocolLib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;

import me.Entity303.AntiPluginLookUp.TestServers;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.StandInPlayer;
import standin.StandInServer;

class TabBlockerTest {
    @TempDir
    Path plugins;

    @ParameterizedTest
    @ValueSource(strings = {"v1_8_R3", "v1_9_R1", "v1_10_R1", "v1_11_R1", "v1_12_R1"})
    void tabOnACommandGetsTheWhitelistedCommandsInsteadOfTheServers(String version) throws Exception {
        StandInServer server = TestServers.start(version, plugins);
        StandInPlayer steve = server.join("Steve", "world");
        // A partial command and a bare slash both get only the whitelisted /help.
        assertEquals(List.of("/help"), server.tab(steve, "/he"));
        assertEquals(List.of("/help"), server.tab(steve, "/"));
        // Each tab request produced exactly one reply.
        assertEquals(2, steve.getTabs().size());
        server.join("Alex", "world");
        // After a space, the last word is matched against online names.
        assertEquals(List.of("Alex"), server.tab(steve, "/tell al"));
        server.stop();
    }

    @Test
    void theHandlersBranches() throws Exception {
        StandInServer server = TestServers.start("v1_12_R1", plugins);
        StandInPlayer steve = server.join("Steve", "world");
        // An unknown command still gets the whitelist, not an empty reply.
        assertEquals(List.of("/help"), server.tab(steve, "/xyz"));
        // No name starts with Z, so all online names come back in join order, whatever the asker's
        // world.
        assertEquals(List.of("Steve", "Alex"), server.tab(server.join("Alex", "world_nether"), "/tell Z"));
        server.grant("Alex", "aplu.list");
        // aplu.list does not add list in world_nether.
        assertEquals(List.of("/help"), server.tab(server.getPlayer("Alex"), "/"));
        steve.grant("aplu.list");
        assertEquals(List.of("/help", "/list"), server.tab(steve, "/"));
        steve.grant("aplu.bypass");
        // With aplu.bypass the request reaches the server, so the reply equals its own
        // suggestions.
        assertEquals(server.suggest(steve, "/"), server.tab(steve, "/"));
        server.stop();
    }

    @Test
    void theSwitchOffSendsNothing() throws Exception {
        StandInServer server = TestServers.start("v1_12_R1", plugins, "enabled: true", "enabled: false");
        // Switched off, the handler swallows the request and sends nothing.
        assertNull(server.tab(server.join("Steve", "world"), "/he"));
        server.stop();
    }
}
