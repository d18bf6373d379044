/*
 * Stand-in plumbing for the servers the app calls by name (FcmServer, StorePage): one HTTPS
 * server on 127.0.0.1:443 (the default https port of the app's URLs) with the certificate from the
 * given keystore, shared by the stand-ins; each adds its path and answers only for its host name.
 * Runs resolve the names to 127.0.0.1 (-Djdk.net.hosts.file) and trust the same keystore.
 */
package standin.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class LocalHttps {

    static final int PORT = 443;

    private static HttpsServer server;
    private static int users;

    private LocalHttps() {
    }

    /** Starts the shared server if needed and serves path for host. */
    static synchronized void add(String host, String path, HttpHandler handler, File keystore, char[] password) throws IOException {
        if (server == null) {
            try {
                KeyStore ks = KeyStore.getInstance(keystore, password);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, password);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.start();
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        server.createContext(path, exchange -> {
            String requested = exchange.getRequestHeaders().getFirst("Host");
            if (requested == null || !requested.replaceFirst(":\\d+$", "").equalsIgnoreCase(host))
                reply(exchange, 404, "text/plain", "Not Found");
            else
                handler.handle(exchange);
        });
        users++;
    }

    /** Stops serving path; the server stops with its last user. */
    static synchronized void remove(String path) {
        server.removeContext(path);
        if (--users == 0) {
            server.stop(0);
            server = null;
        }
    }

    static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
