// Test stand-in for the outside sites (not the app's code).
package site;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
            new LibraryRoutes(),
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
            InetAddress local = InetAddress.getByName("127.0.0.1");
            listen(new ServerSocket(80, 50, local), pool);
            listen(ssl().getServerSocketFactory().createServerSocket(443, 50, local), pool);
            System.setProperty("site.started", "true");
        } catch (Exception e) {
            throw new IllegalStateException("site server did not start", e);
        }
    }

    /** Accepts on a daemon thread; each connection carries one request, answered on the pool. */
    private static void listen(ServerSocket server, ExecutorService pool) {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException ignored) {
                    // a failed accept; wait for the next one
                }
            }
        });
        t.setDaemon(true);
        t.start();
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

    private static void serve(Socket s) {
        try (s) {
            s.setSoTimeout(30_000);
            Response w = new Response(new BufferedOutputStream(s.getOutputStream()));
            try {
                Request r = new Request(new BufferedInputStream(s.getInputStream()));
                w.head = r.method.equals("HEAD");
                for (Routes routes : ROUTES) if (routes.handle(r, w)) return;
                w.text(404, "not found");
            } catch (Exception e) {
                if (!w.sent) w.text(500, String.valueOf(e));
            } finally {
                // The answer is out; closing TLS waits for the client's end, which a client that never reads to the
                // end or disconnects keeps open: that wait must not hold a pool thread for long.
                s.setSoTimeout(200);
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
