/*
 * Shared by the tests to boot a StandInServer from the plugin jar named by the aplu.jar system
 * property; each caller owns the returned server and must stop it.
 */
package me.Entity303.AntiPluginLookUp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInServer;

/** Starts the stand-in server with the built plugin jar, as the README's start command does. */
public final class TestServers {
    private TestServers() {}

    /** With replacements (pairs of text and its replacement) the plugin gets its default config changed so. */
    public static StandInServer start(String version, Path plugins, String... replacements) throws Exception {
        // Without replacements no file is written, and the plugin saves its bundled config itself.
        if (replacements.length > 0) {
            String config = new String(TestServers.class.getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
            // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < replacements.length; i += 2) {
                config = config.replace(replacements[i], replacements[i + 1]);
            }
            Files.createDirectories(plugins.resolve("aplu"));
            Files.writeString(plugins.resolve("aplu/config.yml"), config);
        }
        return StandInServer.start(version, new File(System.getProperty("aplu.jar")), plugins.toFile());
    }
}
