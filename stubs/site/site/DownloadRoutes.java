// Test stand-in for the outside sites (not the app's code).
package site;

import static site.Response.esc;

import java.io.IOException;
import java.net.URI;
import java.util.regex.*;

/** What DownloadServiceTask walks: mirror page (library.lol, or libgen.lc's ads.php after a malformed link update), parse endpoint, b-ok book page (dlButton) and its redirect. */
final class DownloadRoutes implements Routes {
    private static final Pattern GET = Pattern.compile("<a\\s[^>]*href=\"([^\"]+)\"[^>]*>\\s*GET\\s*</a>", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILE = Pattern.compile("href=\"([^\"]*/files/[^\"]+)\"");

    @Override
    public boolean handle(Request r, Response w) throws IOException {
        String[] p = r.path.split("/");
        if (r.host.equals("library.lol") && p.length > 2 && p[1].equals("main")) return mirror(Catalogue.byMd5(p[2]), w);
        if (r.host.equals("libgen.lc") && r.path.equals("/ads.php")) return mirror(Catalogue.byMd5(r.param("md5")), w);
        if (r.host.equals("library.example") && r.path.equals("/parseUrlDataNew.php")) return parse(r, w);
        if (!r.host.startsWith("b-ok.") || p.length < 3 || !p[1].matches("book|dl")) return false;
        Book b = Catalogue.byId(p[2]);
        if (b == null) return w.text(404, "no such book");
        if (p[1].equals("dl")) return w.redirect(Catalogue.fileUrl(b));
        return w.html(200, "<!DOCTYPE html><html><head><title>" + esc(b.title()) + "</title></head><body><div><h1 itemprop=\"name\">"
                + esc(b.title()) + "</h1><div class=\"authors\">" + esc(b.author()) + "</div><a class=\"btn btn-primary dlButton addDownloadedBook\" href=\"/dl/"
                + b.id() + "/" + Catalogue.slug(b) + "\" rel=\"nofollow\">Download (" + b.ftype() + ")</a></div></body></html>\n");
    }

    private static boolean mirror(Book b, Response w) throws IOException {
        if (b == null) return w.text(404, "no such book");
        return w.html(200, "<!DOCTYPE html><html><head><title>library.lol - " + esc(b.title()) + "</title></head><body><div id=\"download\"><h2><a href=\""
                + Catalogue.fileUrl(b) + "\">GET</a></h2></div><div id=\"info\"><h1>" + esc(b.title()) + "</h1><p>Author(s): " + esc(b.author())
                + "</p><p>MD5: " + b.md5() + "</p></div></body></html>\n");
    }

    /** Form data=<page html>, method, url: answers the file link as the whole body. */
    private static boolean parse(Request r, Response w) throws IOException {
        String data = r.param("data"), url = r.param("url");
        if (data == null) return w.text(400, "no data");
        Matcher m = GET.matcher(data);
        if (!m.find() && !(m = FILE.matcher(data)).find()) return w.text(404, "no link");
        String link = m.group(1).replace("&amp;", "&");
        return w.text(200, url == null ? link : URI.create(url).resolve(link).toString());
    }
}
