// Test stand-in for the outside sites (not the app's code).
package site;

import java.io.IOException;

/** catalog-a/catalog-b /new_link_update.php: the JSON in stubs/site/links.json (search, mirror, match and site URLs). */
final class LinkRoutes implements Routes {
    static final String LINKS = String.join("\n", SiteServer.lines("links.json"));

    @Override
    public boolean handle(Request r, Response w) throws IOException {
        return r.host.matches("catalog-[ab]\\.example") && r.path.equals("/new_link_update.php") && w.json(200, LINKS);
    }
}
