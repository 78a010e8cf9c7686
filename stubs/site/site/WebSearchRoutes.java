// Stand-in for the outside sites the app talks to under tests (not the app's code).
package site;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * www.google.co.in /search?q=<words> filetype:<ext>&start=N&num=K: a web search page listing the documents of that type
 * whose title or author holds any of the words (more words first), each found on several sites, K a page from start.
 * library.example /search/pg/<n>/<words>: a JSON array of the books holding every word (20 a page).
 */
final class WebSearchRoutes implements Routes {
    /** The sites the web search finds each document on (all serve /files/). */
    static final List<String> SITES = List.of("https://library.example", "http://books-main.example", "https://books-alt.example",
            "http://ebooklibrary.example");
    private static final Pattern FILETYPE = Pattern.compile("\\s*filetype:(\\w+)\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern LIBRARY = Pattern.compile("/search/pg/(\\d+)/(.*)");

    @Override
    public boolean handle(Request r, Response w) throws IOException {
        if (r.host.equals("www.google.co.in") && r.path.equals("/search")) return web(r, w);
        Matcher m = LIBRARY.matcher(r.path);
        return r.host.equals("library.example") && m.matches() && library(Integer.parseInt(m.group(1)), m.group(2), w);
    }

    private static int number(String s, int otherwise) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return otherwise; }
    }

    private static Set<String> words(String s) {
        return Arrays.stream(s.toLowerCase().split("[^\\p{L}\\p{N}]+")).filter(x -> !x.isEmpty()).collect(Collectors.toSet());
    }

    private static long hits(Book b, Set<String> want) {
        Set<String> have = words(b.title() + " " + b.author());
        return want.stream().filter(have::contains).count();
    }

    private static boolean web(Request r, Response w) throws IOException {
        String q = r.param("q") == null ? "" : r.param("q");
        Matcher f = FILETYPE.matcher(q);
        String type = f.find() ? f.group(1).toLowerCase() : null;
        Set<String> want = words(f.replaceAll(" "));
        // Results come only from the local catalogue, matched on title and author words and
        // ordered by how many query words each holds, not from Google's own index and ranking.
        List<Book> books = Catalogue.all().stream().filter(b -> (type == null || b.ftype().equals(type)) && hits(b, want) > 0)
                .sorted(Comparator.comparingLong((Book b) -> hits(b, want)).reversed()).toList();
        List<String[]> results = new ArrayList<>();
        for (String site : SITES)
            for (Book b : books) results.add(new String[]{site + "/files/" + b.id() + "." + b.ftype(), b.title(), site.replaceFirst("^.*//", ""), b.author(), b.ftype()});
        // Only q, start and num shape the page here; other parameters Google understands, such as
        // hl for the interface language, are ignored.
        int start = Math.max(0, number(r.param("start"), 0)), num = Math.max(1, number(r.param("num"), 10));
        StringBuilder s = new StringBuilder("<!doctype html><html><head><meta charset=\"UTF-8\"><title>" + Response.esc(q)
                + " - Google Search</title></head><body><div id=\"search\"><div id=\"rso\">\n");
        for (String[] x : results.subList(Math.min(start, results.size()), Math.min(start + num, results.size())))
            s.append("<div class=\"MjjYud\"><div class=\"g\"><div class=\"yuRUbf\"><a href=\"").append(Response.esc(x[0]))
                    .append("\"><br><h3 class=\"LC20lb MBeuO DKV0Md\">").append(Response.esc(x[1])).append("</h3><div><cite>").append(x[2])
                    .append(" › files</cite></div></a></div><div class=\"VwiC3b\"><span>").append(x[4].toUpperCase()).append("</span> ")
                    .append(Response.esc(x[3])).append("</div></div></div>\n");
        if (start >= results.size())
            s.append("<div id=\"topstuff\"><p>Your search - <em>").append(Response.esc(q)).append("</em> - did not match any documents.</p></div>\n");
        return w.html(200, s.append("</div></div></body></html>\n").toString());
    }

    private static boolean library(int page, String words, Response w) throws IOException {
        StringBuilder s = new StringBuilder("[");
        for (Book b : Catalogue.page(Catalogue.search(words), page, 20)) {
            if (s.length() > 1) s.append(',');
            s.append("{\"id\":\"").append(b.id()).append("\",\"title\":").append(Response.quote(b.title()))
                    .append(",\"link\":").append(Response.quote(Catalogue.fileUrl(b))).append(",\"image\":").append(Response.quote(Catalogue.coverUrl(b)))
                    .append(",\"created_at\":\"").append(b.date()).append("\",\"ftype\":\"").append(b.ftype()).append("\",\"description\":")
                    .append(Response.quote(b.author() + "\n" + b.language() + ", " + b.year() + ", " + b.pages() + " pages")).append('}');
        }
        return w.json(200, s.append(']').toString());
    }
}
