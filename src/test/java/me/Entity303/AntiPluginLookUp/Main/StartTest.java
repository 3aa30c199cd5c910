/*
 * Checks what onEnable sets up: on v1_12_R1 the JoinListener and the 1.12 TabBlocker and
 * TabCompleteSender, on v1_16_R3 PlayerCommandSendListener with no TabBlocker.
 */
package me.Entity303.AntiPluginLookUp.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.Entity303.AntiPluginLookUp.HigherVersions.PlayerCommandSendListener;
import me.Entity303.AntiPluginLookUp.NoProtocolLib.JoinListener;
import me.Entity303.AntiPluginLookUp.NoProtocolLib.TabBlocker_v1_12_R1;
import me.Entity303.AntiPluginLookUp.TestServers;
import me.Entity303.AntiPluginLookUp.Utils.TabCompleteSender_v1_12_R1;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class StartTest {
    @TempDir
    Path plugins;

    @Test
    void enablesWithTheLegacyListenersOn112() throws Exception {
        StandInServer server = TestServers.start("v1_12_R1", plugins);
        aplu plugin = (aplu) server.getPlugin();
        // saveDefaultConfig wrote the bundled config into the plugin's data folder, plugins/aplu.
        assertTrue(Files.exists(plugins.resolve("aplu/config.yml")));
        // Listeners appear in registration order: the join-side listener first, then the plugin.
        assertEquals(List.of(JoinListener.class, aplu.class), server.getListeners().stream().map(Object::getClass).toList());
        assertInstanceOf(TabBlocker_v1_12_R1.class, plugin.getTabBlocker());
        assertInstanceOf(TabCompleteSender_v1_12_R1.class, plugin.getSender());
        // The bundled whitelist.commands section has two entries.
        assertEquals(2, aplu.getWhitelistedCommandManager().getWhitelistedCommands().size());
        server.stop();
    }

    @Test
    void enablesWithTheCommandSendListenerOn113AndLater() throws Exception {
        StandInServer server = TestServers.start("v1_16_R3", plugins);
        assertEquals(List.of(PlayerCommandSendListener.class, aplu.class), server.getListeners().stream().map(Object::getClass).toList());
        // v1_16_R3 is outside the version switch, so tabBlocker stays null.
        assertNull(((aplu) server.getPlugin()).getTabBlocker());
        server.stop();
    }
}
