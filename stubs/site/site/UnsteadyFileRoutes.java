// Stand-in for the outside sites the app talks to under tests (not the app's code).
package site;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * On any host, file mirrors that are not always up to it, for the Downloads screen: /slow/<ms>/files/<id>.<ftype>
 * answers like /files/ after <ms> milliseconds; /busy/<n>/files/<id>.<ftype> answers the first <n> requests for that
 * path with 503 and the later ones with the file.
 */
final class UnsteadyFileRoutes implements Routes {
    private static final Pattern PATH = Pattern.compile("/(slow|busy)/(\\d{1,5})/files/(\\w+)\\.(\\w+)");
    private static final Map<String, AtomicInteger> REQUESTS = new ConcurrentHashMap<>();

    @Override
    public boolean handle(Request r, Response w) throws IOException {
        Matcher m = PATH.matcher(r.path);
        if (!m.matches()) return false;
        Book b = Catalogue.byId(m.group(3));
        if (b == null || !b.ftype().equals(m.group(4))) return w.text(404, "no such file");
        int n = Integer.parseInt(m.group(2));
        if (m.group(1).equals("busy")) {
            if (REQUESTS.computeIfAbsent(r.path, p -> new AtomicInteger()).incrementAndGet() <= n) return w.text(503, "busy, try again later");
        } else {
            try {
                Thread.sleep(n);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return w.bytes(200, BookFiles.type(b), BookFiles.bytes(b));
    }
}
