// Stand-in for the outside sites the app talks to under tests (not the app's code).
package site;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The two libraries, from the catalogue, PER_PAGE books a page (a page past the end is empty):
 * library 1: library-api.example /newlibrary_category.php (JSON array of category, items, id: each catalogue category,
 * numbered from 1 in file order); catalog-a/catalog-b/books-main/books-alt /newlibrary.php?id=&pg= and
 * books-main/books-alt /search/pg/N/words (JSON array of id, title, link, image, created_at, ftype, description).
 * library v2: b-ok.global /categories/Name-catN?page= and /s/words?page= (HTML, one .resItemBox per book, nested at
 * the child positions the app walks, linking the book page that DownloadRoutes serves).
 */
final class LibraryRoutes implements Routes {
    static final int PER_PAGE = 2;
    private static final Pattern SEARCH = Pattern.compile("/search/pg/(\\d+)/(.*)");
    private static final Pattern CATEGORY = Pattern.compile("/categories/.*-cat(\\d+)");
    /** b-ok's top-level sections by the number that opens them; a category number belongs to the section at or below it. */
    private static final TreeMap<Integer, String> SECTIONS = new TreeMap<>(Map.ofEntries(Map.entry(1, "Business"),
            Map.entry(12, "Biology"), Map.entry(32, "Geography"), Map.entry(38, "Geology"), Map.entry(41, "Housekeeping, leisure"),
            Map.entry(57, "Art"), Map.entry(64, "History"), Map.entry(69, "Computers"), Map.entry(102, "Literature"),
            Map.entry(113, "Mathematics"), Map.entry(147, "Medicine"), Map.entry(178, "Science"), Map.entry(183, "Education"),
            Map.entry(189, "Other Social Sciences"), Map.entry(198, "Psychology"), Map.entry(205, "Religion"),
            Map.entry(210, "Technology"), Map.entry(264, "Physics"), Map.entry(289, "Physical Educ. and Sport"),
            Map.entry(296, "Chemistry"), Map.entry(305, "Economy"), Map.entry(311, "Jurisprudence"), Map.entry(314, "Linguistics"),
            Map.entry(324, "Jurisprudence")));

    @Override
    public boolean handle(Request r, Response w) throws IOException {
        List<String> categories = Catalogue.categories();
        if (r.host.equals("library-api.example") && r.path.equals("/newlibrary_category.php")) {
            return w.json(200, "[" + categories.stream().map(c -> "{\"category\":" + Response.quote(c) + ",\"items\":\""
                    + Catalogue.byCategory(c).size() + "\",\"id\":\"" + (categories.indexOf(c) + 1) + "\"}").collect(Collectors.joining(",")) + "]");
        }
        boolean library1 = r.host.matches("(catalog-[ab]|books-main|books-alt)\\.example");
        if (library1 && r.path.equals("/newlibrary.php")) {
            int id = number(r.param("id"), 0);
            List<Book> books = id >= 1 && id <= categories.size() ? Catalogue.byCategory(categories.get(id - 1)) : List.of();
            return w.json(200, json(Catalogue.page(books, number(r.param("pg"), 1), PER_PAGE)));
        }
        Matcher m = SEARCH.matcher(r.path);
        if (r.host.matches("books-(main|alt)\\.example") && m.matches()) {
            return w.json(200, json(Catalogue.page(Catalogue.search(m.group(2)), number(m.group(1), 1), PER_PAGE)));
        }
        if (!r.host.equals("b-ok.global")) return false;
        int page = number(r.param("page"), 1);
        if (r.path.startsWith("/s/")) return w.html(200, html(Catalogue.page(Catalogue.search(r.path.substring(3)), page, PER_PAGE)));
        if (!r.path.startsWith("/categories/")) return false;
        Map.Entry<Integer, String> section = (m = CATEGORY.matcher(r.path)).matches() ? SECTIONS.floorEntry(number(m.group(1), 0)) : null;
        return w.html(200, html(Catalogue.page(section == null ? List.of() : Catalogue.byCategory(section.getValue()), page, PER_PAGE)));
    }

    private static int number(String s, int otherwise) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return otherwise; }
    }

    private static String json(List<Book> books) {
        return "[" + books.stream().map(b -> "{\"id\":\"" + b.id() + "\",\"title\":" + Response.quote(b.title()) + ",\"link\":\""
                + Catalogue.fileUrl(b) + "\",\"image\":\"" + Catalogue.coverUrl(b) + "\",\"created_at\":\"" + b.date() + "\",\"ftype\":\""
                + b.ftype() + "\",\"description\":" + Response.quote("Author: " + b.author() + "\nLanguage: " + b.language()
                + "\nYear: " + b.year() + "\nPages: " + b.pages()) + "}").collect(Collectors.joining(",")) + "]";
    }

    /** item > div > (div, div > div > itemBody); itemBody > (cover path, div > div > (title path, div > (div, info))). */
    private static String html(List<Book> books) {
        StringBuilder s = new StringBuilder("<!DOCTYPE html><html><head><title>Books</title></head><body><div id=\"searchResultBox\">\n");
        for (Book b : books) {
            int size = Catalogue.size(b);
            s.append("<div class=\"resItemBox\"><div><div></div><div><div><div>")
                    .append("<div><div><div><div><img class=\"cover\" data-src=\"").append(Catalogue.coverUrl(b)).append("\" alt=\"\"></div></div></div></div>")
                    .append("<div><div><div><div><div><div><a href=\"/book/").append(b.id()).append('/').append(Catalogue.slug(b)).append("\">")
                    .append(Response.esc(b.title())).append("</a></div></div></div>")
                    .append("<div><div><div></div><div><div>").append(b.date()).append("</div><div>")
                    .append(Response.esc(b.author() + ", " + b.language() + ", " + b.year() + ", " + b.pages() + " pages")).append("</div><div>")
                    .append(b.ftype().toUpperCase(Locale.ROOT)).append(", ").append(size < 1048576
                            ? String.format(Locale.ROOT, "%.2f KB", size / 1024.0) : String.format(Locale.ROOT, "%.2f MB", size / 1048576.0))
                    .append("</div></div></div></div></div></div></div></div></div></div></div>\n");
        }
        return s.append("</div></body></html>\n").toString();
    }
}
