/*
 * Verifies the update check end to end in a separate JVM: the hosts file and trust store from
 * UpdateEndpoint.prepare send the plugin's HTTPS request for api.spigotmc.org to loopback and make
 * it trust the local certificate, and the test reads the first update-related line from the
 * server's merged output.
 */
package me.Entity303.UpdateChecker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpsServer;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the README's start command with the JVM settings that send the update URL to the local endpoint. */
class UpdateCheckerTest {
    @TempDir
    static Path folder;

    @BeforeAll
    static void prepare() throws Exception {
        UpdateEndpoint.prepare(folder);
    }

    /** The first line that the update check logs, as the stand-in server prints it. */
    private static String updateCheckLine() throws Exception {
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djdk.net.hosts.file=" + folder.resolve("hosts"), "-Djavax.net.ssl.trustStore=" + folder.resolve("trust.p12"),
                "-Djavax.net.ssl.trustStorePassword=changeit", "-cp", System.getProperty("java.class.path"),
                "standin.StandInServer", "v1_16_R3", System.getProperty("aplu.jar"), folder.resolve("plugins").toString())
                .redirectErrorStream(true).start();
        // Kills the server after 30 seconds, so a run that never logs a match still ends the
        // stream.
        CompletableFuture.delayedExecutor(30, TimeUnit.SECONDS).execute(server::destroy);
        // First line containing "version is" or "WARNING"; orElse gives an empty string when the
        // stream ends without one.
        String line = server.inputReader().lines().filter(l -> l.contains("version is") || l.contains("WARNING")).findFirst().orElse("");
        server.destroy();
        return line;
    }

    @Test
    void theNewerVersionThatTheEndpointReturnsIsLogged() throws Exception {
        HttpsServer endpoint = UpdateEndpoint.serve(folder, "2.0");
        try {
            assertEquals("[aplu] A newer version is available: 2.0", updateCheckLine());
        } finally {
            endpoint.stop(0);
        }
    }

    @Test
    void anUnreachableEndpointLogsAWarningWithTheErrorsMessage() throws Exception {
        // No endpoint is served in this test, so the connection to port 443 is refused.
        assertEquals("[aplu] WARNING: Cannot look for updates: Connection refused", updateCheckLine());
    }
}
