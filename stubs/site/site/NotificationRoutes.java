// Test stand-in for the outside sites (not the app's code).
package site;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

/** api.example /ebooklibrary/notification.php: a JSON array of strings, the lines of stubs/site/notifications.txt. */
public final class NotificationRoutes implements Routes {
    private static final String KEY = "site.notifications", FROM_FILE = json(SiteServer.lines("notifications.txt"));

    /** Answer these instead (List.of() gives "[]"), null for the file; a system property, so any sandbox's copy sees it. */
    public static void set(List<String> messages) {
        if (messages == null) System.clearProperty(KEY); else System.setProperty(KEY, json(messages));
    }

    private static String json(List<String> m) { return m.stream().map(Response::quote).collect(Collectors.joining(",", "[", "]")); }

    @Override
    public boolean handle(Request r, Response w) throws IOException {
        return r.host.equals("api.example") && r.path.equals("/ebooklibrary/notification.php") && w.json(200, System.getProperty(KEY, FROM_FILE));
    }
}
