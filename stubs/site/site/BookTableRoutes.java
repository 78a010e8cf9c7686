// Stand-in for the outside sites the app talks to under tests (not the app's code).
package site;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * libgen.is: /search.php?req=<words or topicid N>&page=N[&sort=year&sortmode=DESC] gives the results table (25 rows
 * a page, every file type); /book/index.php?md5=<MD5> gives the book page with its description row and, for books
 * of 100 pages or more, a contents row.
 */
final class BookTableRoutes implements Routes {
    static final int PER_PAGE = 25;
    /** Topic id -> category, from stubs/site/topics.tsv. */
    static final Map<String, String> TOPICS = SiteServer.lines("topics.tsv").stream().map(l -> l.split("\t"))
            .collect(Collectors.toMap(c -> c[0], c -> c[1]));
    private static final Pattern TOPIC = Pattern.compile("topicid(\\d+)");

    @Override
    public boolean handle(Request r, Response w) throws IOException {
        if (!r.host.equals("libgen.is")) return false;
        if (r.path.equals("/search.php")) return table(r, w);
        if (!r.path.equals("/book/index.php")) return false;
        Book b = Catalogue.byMd5(r.param("md5") == null ? "" : r.param("md5"));
        return b == null ? w.html(404, "<html><body><h1>No record found</h1></body></html>") : w.html(200, bookPage(b));
    }

    /** The words match title, author, language, year and extension as whole words (all of them); a topic id its category. */
    static List<Book> search(String req) {
        String q = req == null ? "" : req.trim();
        Matcher t = TOPIC.matcher(q);
        if (t.matches()) return Catalogue.byCategory(TOPICS.getOrDefault(t.group(1), ""));
        // The column parameter that the author links add is ignored. An author link therefore also
        // matches its words in title, language, year and extension, whereas the real site limits
        // the search to that column.
        Set<String> want = words(q);
        return Catalogue.all().stream().filter(b -> words(b.title() + " " + b.author() + " " + b.language() + " " + b.year()
                + " " + b.ftype()).containsAll(want)).toList();
    }

    private static Set<String> words(String s) {
        return Arrays.stream(s.toLowerCase().split("[^\\p{L}\\p{N}]+")).filter(x -> !x.isEmpty()).collect(Collectors.toSet());
    }

    private static boolean table(Request r, Response w) throws IOException {
        List<Book> found = search(r.param("req"));
        // Only sort=year is honoured, and any other sort value keeps catalogue order, while the
        // real site also sorts by other columns.
        if ("year".equals(r.param("sort"))) {
            Comparator<Book> byYear = Comparator.comparingInt(Book::year);
            found = found.stream().sorted("DESC".equalsIgnoreCase(r.param("sortmode")) ? byYear.reversed() : byYear).toList();
        }
        int page = 1;
        try { page = Integer.parseInt(r.param("page")); } catch (NumberFormatException e) { /* page 1 */ }
        StringBuilder s = new StringBuilder("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"
                + "<title>Library Genesis</title></head><body>\n<table width=\"100%\"><tr><td><font color=\"grey\" size=\"1\">"
                + found.size() + " files found</font></td></tr></table>\n<table width=\"100%\" cellspacing=\"1\" cellpadding=\"1\" rules=\"rows\" class=\"c\">\n"
                + "<tr valign=\"top\" bgcolor=\"#C0C0C0\"><td>ID</td><td>Author(s)</td><td>Title</td><td>Publisher</td><td>Year</td>"
                + "<td>Pages</td><td>Language</td><td>Size</td><td>Extension</td><td>Mirrors</td></tr>\n");
        int n = 0;
        // Always 25 rows a page, because no res parameter is read, unlike the real site, which
        // also offers 50 or 100.
        for (Book b : Catalogue.page(found, page, PER_PAGE)) {
            s.append("<tr valign=\"top\"").append(n++ % 2 == 0 ? " bgcolor=\"#C6DEFF\"" : "").append("><td>").append(b.id())
                    .append("</td><td><a href=\"search.php?req=").append(Response.esc(b.author().replace(' ', '+'))).append("&amp;column=author\">")
                    .append(Response.esc(b.author())).append("</a></td><td width=\"500\"><a href=\"book/index.php?md5=").append(b.md5())
                    .append("\" title=\"\" id=\"").append(b.id()).append("\">").append(Response.esc(b.title())).append("</a></td><td>")
                    .append(Response.esc(b.category())).append(" Press</td><td>").append(b.year()).append("</td><td>").append(b.pages())
                    .append("</td><td>").append(b.language()).append("</td><td>").append(size(b)).append("</td><td>").append(b.ftype())
                    .append("</td><td><a href=\"").append(Catalogue.mirrorUrl(b)).append("\" title=\"this mirror\">[1]</a></td></tr>\n");
        }
        return w.html(200, s.append("</table></body></html>\n").toString());
    }

    /** libgen's size text, e.g. "4 Kb" or "2 Mb". */
    static String size(Book b) {
        int bytes = Catalogue.size(b);
        return bytes < 1024 * 1024 ? Math.max(1, bytes / 1024) + " Kb" : bytes / (1024 * 1024) + " Mb";
    }

    /** Rows the app's regexes read must each sit on one line: the description cell and the contents after {@code <HR />}. */
    static String bookPage(Book b) {
        String t = Response.esc(b.title()), a = Response.esc(b.author());
        StringBuilder s = new StringBuilder("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"
                + "<title>Library Genesis: " + a + " - " + t + "</title></head><body>\n<table border=\"0\" rules=\"cols\" width=\"100%\">\n"
                + "<tr><td rowspan=\"9\"><a href=\"" + Catalogue.mirrorUrl(b) + "\"><img src=\"/covers/" + Integer.parseInt(b.id()) / 1000 * 1000
                + "/" + b.md5().toLowerCase() + "-d.jpg\" width=\"240\"></a></td></tr>\n"
                + "<tr><td><font color=\"gray\">Title:</font></td><td colspan=\"2\"><b><a href=\"book/index.php?md5=" + b.md5() + "\">" + t + "</a></b></td></tr>\n"
                + "<tr><td><font color=\"gray\">Author(s):</font></td><td colspan=\"3\"><b>" + a + "</b></td></tr>\n"
                + "<tr><td><font color=\"gray\">Year:</font></td><td>" + b.year() + "</td><td><font color=\"gray\">Pages:</font></td><td>" + b.pages() + "</td></tr>\n"
                + "<tr><td><font color=\"gray\">Language:</font></td><td>" + b.language() + "</td><td><font color=\"gray\">Topic:</font></td><td>"
                + Response.esc(b.category()) + "</td></tr>\n"
                + "<tr><td><font color=\"gray\">Size:</font></td><td>" + size(b) + " (" + Catalogue.size(b) + " bytes)</td><td><font color=\"gray\">Extension:</font></td><td>"
                + b.ftype() + "</td></tr>\n"
                + "<tr><td colspan=4 style='padding: 25px'>" + t + " by " + a + ": a " + b.pages() + "-page " + Response.esc(b.category().toLowerCase())
                + " book in " + b.language() + ", published in " + b.year() + ".</td></tr>\n");
        if (b.pages() >= 100) {
            int chapters = Math.min(8, b.pages() / 50 + 1);
            s.append("<tr><td colspan=4><font color=\"gray\">Table of contents</font><HR />");
            for (int i = 0; i < chapters; i++)
                s.append(i == 0 ? "" : "<br/>").append("Chapter ").append(i + 1).append("....").append(1 + i * b.pages() / chapters);
            s.append("</td></tr>\n");
        }
        return s.append("</table></body></html>\n").toString();
    }
}
