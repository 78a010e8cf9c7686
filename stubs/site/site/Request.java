// Stand-in for the outside sites the app talks to under tests (not the app's code).
package site;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request: host (lower case, no port), decoded path, raw query, headers and the whole body. */
public final class Request {
    public final String method, host, path, query;
    public final byte[] body;
    private final HttpExchange x;
    private Map<String, String> params;

    Request(HttpExchange x) throws IOException {
        this.x = x;
        method = x.getRequestMethod().toUpperCase();
        String h = x.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.toLowerCase().replaceFirst(":\\d+$", "");
        path = x.getRequestURI().getPath();
        query = x.getRequestURI().getRawQuery();
        body = x.getRequestBody().readAllBytes();
    }

    public String header(String name) { return x.getRequestHeaders().getFirst(name); }

    public String text() { return new String(body, StandardCharsets.UTF_8); }

    /** Query parameter or, for a url-encoded POST, form field; the first value wins. */
    public String param(String name) { return params().get(name); }

    public synchronized Map<String, String> params() {
        if (params == null) {
            params = new LinkedHashMap<>();
            parse(query, params);
            String ct = header("Content-Type");
            if (ct != null && ct.contains("x-www-form-urlencoded")) parse(text(), params);
        }
        return params;
    }

    /** URL-decodes ('+' and %20 become a space); a malformed escape leaves the text as it is. */
    public static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s.replace('+', ' '); }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.putIfAbsent(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }
}
