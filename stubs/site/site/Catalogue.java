// Test stand-in for the outside sites (not the app's code).
package site;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.Collectors;

/** The books of stubs/site/catalogue.tsv (tab separated: id title author language year pages ftype category date hits). */
public final class Catalogue {
    private static List<Book> books;

    /** All books in file order (loaded once). */
    public static synchronized List<Book> all() {
        if (books == null) books = SiteServer.lines("catalogue.tsv").stream().filter(l -> !l.startsWith("id\t")).map(l -> {
            String[] c = l.split("\t");
            return new Book(c[0], md5("book-" + c[0]), c[1], c[2], c[3], Integer.parseInt(c[4]), Integer.parseInt(c[5]),
                    c[6], c[7], c[8], Integer.parseInt(c[9]));
        }).toList();
        return books;
    }

    /** Upper-case hex MD5 of the text. */
    public static String md5(String s) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Books whose title or author holds every query word as a whole word, ignoring case; '+' and %20 are spaces.
     * A query without words gives every book; an unknown word gives none.
     */
    public static List<Book> search(String query) {
        Set<String> want = words(Request.decode(Objects.toString(query, "")));
        return all().stream().filter(b -> words(b.title() + " " + b.author()).containsAll(want)).toList();
    }

    private static Set<String> words(String s) {
        return Arrays.stream(s.toLowerCase().split("[^\\p{L}\\p{N}]+")).filter(w -> !w.isEmpty()).collect(Collectors.toSet());
    }

    /** Page n (from 1; less counts as 1) of size k; past the end gives an empty list. */
    public static <T> List<T> page(List<T> list, int n, int k) {
        int from = (Math.max(n, 1) - 1) * k;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + k));
    }

    public static List<Book> byCategory(String category) {
        return all().stream().filter(b -> b.category().equalsIgnoreCase(category)).toList();
    }

    /** Books dated yyyy-MM-dd. */
    public static List<Book> byDate(String date) { return all().stream().filter(b -> b.date().equals(date)).toList(); }

    /** Distinct dates, newest first. */
    public static List<String> dates() { return all().stream().map(Book::date).distinct().sorted(Comparator.reverseOrder()).toList(); }

    /** Distinct categories in file order. */
    public static List<String> categories() { return all().stream().map(Book::category).distinct().toList(); }

    /** Most hits first. */
    public static List<Book> popular() { return all().stream().sorted(Comparator.comparingInt(Book::hits).reversed()).toList(); }

    public static Book byId(String id) { return all().stream().filter(b -> b.id().equals(id)).findFirst().orElse(null); }

    public static Book byMd5(String md5) { return all().stream().filter(b -> b.md5().equalsIgnoreCase(md5)).findFirst().orElse(null); }

    /** Served on any host at /files/<id>.<ftype>. */
    public static String fileUrl(Book b) { return "https://library.example/files/" + b.id() + "." + b.ftype(); }

    /** A cover image (any path under /covers/ gives one). */
    public static String coverUrl(Book b) { return "https://library.example/covers/" + b.id() + ".png"; }

    /** The mirror page whose GET link the parse endpoint extracts. */
    public static String mirrorUrl(Book b) { return "http://library.lol/main/" + b.md5(); }

    /** The b-ok book page with the dlButton link. */
    public static String bookPageUrl(Book b) { return "https://b-ok.global/book/" + b.id() + "/" + slug(b); }

    static String slug(Book b) { return b.title().toLowerCase().replaceAll("[^a-z0-9]+", "-"); }

    /** The file's Content-Length. */
    public static int size(Book b) { return BookFiles.bytes(b).length; }
}
