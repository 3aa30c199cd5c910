// Stand-in for the update endpoint, served on this machine for the update check's test and the README's example.
package me.Entity303.UpdateChecker;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A local stand-in of the update endpoint: HTTPS on this machine's loopback port 443, answering every request
 * with one version. In its folder it leaves the JVM settings that send the plugin's update URL to it: a hosts
 * file for -Djdk.net.hosts.file and a trust store (password "changeit") for -Djavax.net.ssl.trustStore.
 * Run as: java src/test/java/me/Entity303/UpdateChecker/UpdateEndpoint.java FOLDER VERSION
 */
public final class UpdateEndpoint {
    /**
     * Used in the hosts file, the certificate's CN and SAN, and the printed URL, so the client
     * resolves it to loopback and the TLS host-name check passes.
     */
    static final String HOST = "api.spigotmc.org";
    /**
     * Must match the changeit given to keytool and the trustStorePassword the test passes to the
     * child JVM.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();

    public static void main(String[] args) throws Exception {
        prepare(Path.of(args[0]));
        serve(Path.of(args[0]), args[1]);
        System.out.println("Serving version " + args[1] + " as https://" + HOST + "; stop with Ctrl+C");
    }

    /** Makes the key, the trust store and the hosts file in the folder. */
    static void prepare(Path folder) throws Exception {
        Files.createDirectories(folder);
        // One hosts-file line mapping HOST to the loopback address.
        Files.writeString(folder.resolve("hosts"), InetAddress.getLoopbackAddress().getHostAddress() + " " + HOST + "\n");
        String keys = folder.resolve("endpoint.p12").toString(), cert = folder.resolve("endpoint.crt").toString();
        // A self-signed RSA pair valid for two days, stored in endpoint.p12. keytool refuses an
        // alias that already exists, so preparing the same folder twice throws
        // IllegalStateException.
        keytool("-genkeypair", "-alias", "endpoint", "-keyalg", "RSA", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "2", "-keystore", keys, "-storepass", "changeit");
        keytool("-exportcert", "-alias", "endpoint", "-keystore", keys, "-storepass", "changeit", "-file", cert);
        // The trust store holds only this certificate; passed as javax.net.ssl.trustStore it
        // replaces the JDK's default CAs in the child JVM.
        keytool("-importcert", "-noprompt", "-alias", "endpoint", "-file", cert, "-keystore", folder.resolve("trust.p12").toString(), "-storepass", "changeit");
    }

    /**
     * Runs keytool from the running JDK with inherited IO so its errors show; any nonzero exit
     * becomes IllegalStateException.
     */
    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
    }

    static HttpsServer serve(Path folder, String version) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The same password opens store and key, since keytool's PKCS12 store uses the store
        // password for its key.
        keys.init(KeyStore.getInstance(new File(folder.toFile(), "endpoint.p12"), PASSWORD), PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        // Loopback only, on 443, the default HTTPS port; backlog 0 means the system default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // Every path and method gets status 200 with the version as the whole body.
        server.createContext("/", exchange -> {
            byte[] body = version.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The caller stops it; the test uses stop(0).
        server.start();
        return server;
    }
}
