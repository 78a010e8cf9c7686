// Test stand-in for the outside sites (not the app's code).
package site;

import java.io.*;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * One request: host (lower case, no port), decoded path, raw query and the whole body (by Content-Length). The target
 * is all between the first and last space of the request line, with what a device would escape (spaces etc.) escaped.
 */
public final class Request {
    public final String method, host, path, query;
    public final byte[] body;
    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private Map<String, String> params;

    Request(InputStream in) throws IOException {
        String line = line(in);
        int a = line.indexOf(' '), b = line.lastIndexOf(' ');
        if (b <= a) throw new IOException("bad request line: " + line);
        method = line.substring(0, a).toUpperCase();
        StringBuilder target = new StringBuilder();
        for (char c : line.substring(a + 1, b).toCharArray()) target.append(" \"<>\\^`{|}".indexOf(c) < 0 ? String.valueOf(c) : String.format("%%%02X", (int) c));
        URI uri = URI.create(target.toString().replaceAll("%(?![0-9A-Fa-f]{2})", "%25"));
        for (String h = line(in); !h.isEmpty(); h = line(in)) {
            int i = h.indexOf(':');
            if (i > 0) headers.putIfAbsent(h.substring(0, i).trim(), h.substring(i + 1).trim());
        }
        host = Objects.toString(header("Host"), "").toLowerCase().replaceFirst(":\\d+$", "");
        path = uri.getPath();
        query = uri.getRawQuery();
        // Only Content-Length sizes the body here, so a chunked request body reads as empty,
        // unlike an HTTP/1.1 server, which must decode chunked bodies.
        body = in.readNBytes(Integer.parseInt(Objects.toString(header("Content-Length"), "0").trim()));
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new EOFException();
            b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8).strip();
    }

    public String header(String name) { return headers.get(name); }

    public String text() { return new String(body, StandardCharsets.UTF_8); }

    /** A query parameter or, for a url-encoded POST, a form field; the first value wins. */
    public synchronized String param(String name) {
        if (params == null) {
            params = new HashMap<>();
            parse(query);
            if (Objects.toString(header("Content-Type"), "").contains("x-www-form-urlencoded")) parse(text());
        }
        return params.get(name);
    }

    private void parse(String s) {
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            params.putIfAbsent(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    /** URL-decodes ('+' and %20 become a space); a malformed escape is left as it is. */
    public static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s.replace('+', ' '); }
    }
}
