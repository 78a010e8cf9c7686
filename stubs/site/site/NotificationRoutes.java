// Stand-in for the outside sites the app talks to under tests (not the app's code).
package site;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

/** api.example /ebooklibrary/notification.php: a JSON array of the current messages. */
public final class NotificationRoutes implements Routes {
    /** The lines of stubs/site/notifications.txt. */
    public static final List<String> FROM_FILE = SiteServer.lines("notifications.txt");
    /** What the route answers; a test may set another list (List.of() gives "[]") and put FROM_FILE back after. */
    public static volatile List<String> messages = FROM_FILE;

    @Override
    public boolean handle(Request r, Response w) throws IOException {
        return r.host.equals("api.example") && r.path.equals("/ebooklibrary/notification.php")
                && w.json(200, messages.stream().map(Response::quote).collect(Collectors.joining(",", "[", "]")));
    }
}
