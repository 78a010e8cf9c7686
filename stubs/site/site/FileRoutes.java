// Test stand-in for the outside sites (not the app's code).
package site;

import java.io.IOException;
import java.util.Arrays;

/** On any host: /files/<id>.<ftype> (with "Range: bytes=N-" or "bytes=N-M" giving 206) and /covers/... (a PNG). */
final class FileRoutes implements Routes {
    @Override
    public boolean handle(Request r, Response w) throws IOException {
        if (r.path.startsWith("/covers/")) return w.bytes(200, "image/png", BookFiles.PNG);
        if (!r.path.startsWith("/files/")) return false;
        String name = r.path.substring(7);
        Book b = Catalogue.byId(name.replaceFirst("\\.[a-z]+$", ""));
        if (b == null || !name.equals(b.id() + "." + b.ftype())) return w.text(404, "no such file");
        byte[] data = BookFiles.bytes(b);
        w.header("Accept-Ranges", "bytes");
        String range = r.header("Range");
        // A suffix range such as "bytes=-500", or a list of ranges, does not match here and gets
        // the whole file with 200, which HTTP allows a server to do in place of a partial answer.
        if (range != null && range.matches("bytes=\\d{1,9}-\\d{0,9}")) {
            String[] p = range.substring(6).split("-", -1);
            int from = Integer.parseInt(p[0]), to = p[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(p[1]), data.length - 1);
            if (from > to) return w.header("Content-Range", "bytes */" + data.length).text(416, "");
            w.header("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            return w.bytes(206, BookFiles.type(b), Arrays.copyOfRange(data, from, to + 1));
        }
        return w.bytes(200, BookFiles.type(b), data);
    }
}
