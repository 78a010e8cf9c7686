// Test stand-in for the outside sites (not the app's code).
package site;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Popular books as the JSON array PopularActivity and the search box suggestions read (string values id, title, url,
 * ftype, hit, created_at): catalog-a /populars.php?&pg=N, the catalogue by hits, and /searchp/pg/<n>/<words> on
 * catalog-a and ebooklibrary, the books holding the words, by hits. Ten a page; page 0 or past the end gives [].
 */
final class PopularRoutes implements Routes {
    private static final int PAGE = 10;
    private static final Pattern SEARCH = Pattern.compile("/searchp/pg/(\\d+)/(.*)");

    @Override
    public boolean handle(Request r, Response w) throws IOException {
        boolean catalogA = r.host.equals("catalog-a.example");
        if (catalogA && r.path.equals("/populars.php")) return page(Catalogue.popular(), r.param("pg"), w);
        Matcher m = SEARCH.matcher(r.path);
        if (!(catalogA || r.host.equals("ebooklibrary.example")) || !m.matches()) return false;
        return page(Catalogue.popular().stream().filter(Catalogue.search(m.group(2))::contains).toList(), m.group(1), w);
    }

    private static boolean page(List<Book> books, String pg, Response w) throws IOException {
        int n = pg == null || !pg.matches("\\d{1,6}") ? 0 : Integer.parseInt(pg);
        StringBuilder json = new StringBuilder("[");
        for (Book b : n < 1 ? List.<Book>of() : Catalogue.page(books, n, PAGE)) {
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(Response.quote(b.id()))
                    .append(",\"title\":").append(Response.quote(b.title()))
                    .append(",\"url\":").append(Response.quote(Catalogue.fileUrl(b)))
                    .append(",\"ftype\":").append(Response.quote(b.ftype()))
                    .append(",\"hit\":").append(Response.quote(String.valueOf(b.hits())))
                    .append(",\"created_at\":").append(Response.quote(b.date())).append('}');
        }
        return w.json(200, json.append(']').toString());
    }
}
