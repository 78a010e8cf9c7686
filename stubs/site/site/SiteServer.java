// Stand-in for the outside sites the app talks to under tests (not the app's code).
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One local server answering for every host the app names: HTTP on 127.0.0.1:80, HTTPS on 127.0.0.1:443 with the key
 * store named by system property site.keystore (password changeit). The hosts file maps the names to 127.0.0.1.
 */
public final class SiteServer {
    /** Data files, relative to the project root (the working directory of tests and the start command). */
    public static final Path DIR = Path.of("stubs/site");

    /** Route files, asked in order; the first that answers wins, none gives 404. One line per feature. */
    static final List<Routes> ROUTES = List.of(
            new FileRoutes(),
            new LinkRoutes(),
            new NotificationRoutes(),
            new DailyRoutes(),
            new DownloadRoutes());

    private static boolean started;

    /** Starts both servers once per JVM; they stop in a shutdown hook. */
    public static synchronized void start() {
        if (started) return;
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "site-server");
            t.setDaemon(true);
            return t;
        });
        HttpServer http = null;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
            for (HttpServer s : List.of(http, https)) {
                s.createContext("/", SiteServer::serve);
                s.setExecutor(pool);
                s.start();
            }
            HttpServer h = http;
            Runtime.getRuntime().addShutdownHook(new Thread(() -> { h.stop(0); https.stop(0); pool.shutdownNow(); }));
            started = true;
        } catch (Exception e) {
            if (http != null) http.stop(0);
            pool.shutdownNow();
            throw new IllegalStateException("site server did not start", e);
        }
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static SSLContext ssl() throws Exception {
        String file = System.getProperty("site.keystore");
        if (file == null) throw new IllegalStateException("system property site.keystore is not set");
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    private static void serve(HttpExchange x) {
        try (x) {
            Response w = new Response(x);
            try {
                Request r = new Request(x);
                for (Routes routes : ROUTES) if (routes.handle(r, w)) return;
                w.text(404, "not found");
            } catch (Exception e) {
                if (!w.sent) w.text(500, String.valueOf(e));
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** The non-blank lines of a data file, without '#' comments. */
    public static List<String> lines(String name) {
        try {
            return Files.readAllLines(DIR.resolve(name)).stream().filter(l -> !l.isBlank() && !l.startsWith("#")).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
