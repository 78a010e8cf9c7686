// Test stand-in for the outside sites (not the app's code).
package site;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * The daily lists: ebooklibrary.example /daily.php (today's books; "today" is the newest catalogue date when no book is
 * dated today, so the small catalogue always has a today) and /daily.php?date=yyyy-MM-dd (that date's books, none gives
 * []); and the feed libgen.is /rss/index.php?page=N (the catalogue newest first, 10 items a page, past the end none).
 */
final class DailyRoutes implements Routes {
    static final int FEED_PAGE = 10;

    @Override
    public boolean handle(Request r, Response w) throws IOException {
        if (r.host.equals("ebooklibrary.example") && r.path.equals("/daily.php")) return w.json(200, daily(r.param("date")));
        if (r.host.equals("libgen.is") && r.path.equals("/rss/index.php")) return w.bytes(200, "application/rss+xml; charset=utf-8",
                feed(Catalogue.page(Catalogue.all().stream().sorted(Comparator.comparing(Book::date).reversed()).toList(), number(r.param("page")), FEED_PAGE)).getBytes(StandardCharsets.UTF_8));
        return false;
    }

    private static String daily(String date) {
        if (date == null) {
            date = LocalDate.now().toString();
            if (Catalogue.byDate(date).isEmpty()) date = Catalogue.dates().get(0);
        }
        return Catalogue.byDate(date).stream().map(b -> "{\"id\":" + Response.quote(b.id()) + ",\"name\":" + Response.quote(b.title())
                + ",\"link\":" + Response.quote(Catalogue.fileUrl(b)) + ",\"thumb\":" + Response.quote(Catalogue.coverUrl(b))
                + ",\"uploaded\":" + Response.quote(b.date()) + ",\"ftype\":" + Response.quote(b.ftype()) + ",\"description\":"
                + Response.quote(b.author() + ", " + b.year() + ", " + b.pages() + " pages, " + b.language()) + "}")
                .collect(Collectors.joining(",", "[", "]"));
    }

    private static int number(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return 1; }
    }

    /** Each item's description is an entity-escaped table: cover, author, year, size [FORMAT], pages, category, language, id. */
    private static String feed(List<Book> books) {
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rss version=\"2.0\"><channel>"
                + "<title>Library Genesis: new books</title><description>Books added to the library</description>\n");
        for (Book b : books) {
            String[][] rows = {{"<img src=\"covers/" + b.id() + "/" + b.md5().toLowerCase() + "-d.jpg\">", Response.esc(b.title())},
                    {"Author(s):", Response.esc(b.author())}, {"Year:", "" + b.year()},
                    {"Size:", String.format(Locale.US, "%.1f KB", Catalogue.size(b) / 1024.0) + " [" + b.ftype().toUpperCase() + "]"},
                    {"Pages:", "" + b.pages()}, {"Topic:", b.category()}, {"Language:", b.language()}, {"ID:", b.id()}};
            StringBuilder table = new StringBuilder("<table>");
            for (String[] row : rows) table.append("<tr><td>").append(row[0]).append("</td><td>").append(row[1]).append("</td></tr>");
            s.append("<item><title>").append(Response.esc(b.title())).append("</title><guid>").append(b.md5())
                    .append("</guid><pubDate>").append(b.date()).append("</pubDate><description>")
                    .append(Response.esc(table.append("</table>").toString())).append("</description></item>\n");
        }
        return s.append("</channel></rss>\n").toString();
    }
}
