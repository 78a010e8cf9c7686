// Test stand-in for the outside sites (not the app's code).
package site;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.List;
import java.util.concurrent.*;
import javax.net.ssl.*;

/** One server for every host the app names: HTTP on 127.0.0.1:80, HTTPS on :443 with the key in -Dsite.keystore. */
public final class SiteServer {
    /** Data files, relative to the project root (the working directory of tests and the start command). */
    public static final Path DIR = Path.of("stubs/site");

    /** Route files, asked in order; the first that answers wins, none gives 404. One line per feature. */
    static final List<Routes> ROUTES = List.of(
            new FileRoutes(),
            new LinkRoutes(),
            new BookTableRoutes(),
            new WebSearchRoutes(),
            new NotificationRoutes(),
            new PopularRoutes(),
            new DailyRoutes(),
            new DownloadRoutes(),
            new UnsteadyFileRoutes());

    /** Starts both servers once per JVM (a system property, as each Robolectric sandbox may load its own copy). */
    public static synchronized void start() {
        if (System.getProperty("site.started") != null) return;
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
            for (HttpServer s : List.of(http, https)) {
                s.createContext("/", SiteServer::serve);
                s.setExecutor(pool);
            }
            // Started from a daemon thread, so the dispatcher threads are daemons too.
            Thread starter = new Thread(() -> { http.start(); https.start(); });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> { http.stop(0); https.stop(0); }));
            System.setProperty("site.started", "true");
        } catch (Exception e) {
            throw new IllegalStateException("site server did not start", e);
        }
    }

    private static SSLContext ssl() throws Exception {
        String file = System.getProperty("site.keystore");
        if (file == null) throw new IllegalStateException("system property site.keystore is not set");
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance(new File(file), pw);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
        c.init(kmf.getKeyManagers(), null, null);
        // JSSE reads its table of EC groups once per JVM, from the first EC provider; Robolectric puts Conscrypt first,
        // which rejects some of those curves, so the table is read now with Conscrypt set aside.
        Provider first = Security.getProviders()[0];
        boolean conscrypt = first.getClass().getName().startsWith("org.conscrypt");
        if (conscrypt) Security.removeProvider(first.getName());
        try {
            c.createSSLEngine();
        } finally {
            if (conscrypt) Security.insertProviderAt(first, 1);
        }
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

    /** The non-blank lines of a data file, without '#' comment lines. */
    public static List<String> lines(String name) {
        try {
            return Files.readAllLines(DIR.resolve(name)).stream().filter(l -> !l.isBlank() && !l.startsWith("#")).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
