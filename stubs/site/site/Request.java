// Test stand-in for the outside sites (not the app's code).
package site;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

/** One request: host (lower case, no port), decoded path, raw query and the whole body. */
public final class Request {
    public final String method, host, path, query;
    public final byte[] body;
    private final HttpExchange x;
    private Map<String, String> params;

    Request(HttpExchange x) throws IOException {
        this.x = x;
        method = x.getRequestMethod().toUpperCase();
        host = Objects.toString(x.getRequestHeaders().getFirst("Host"), "").toLowerCase().replaceFirst(":\\d+$", "");
        path = x.getRequestURI().getPath();
        query = x.getRequestURI().getRawQuery();
        body = x.getRequestBody().readAllBytes();
    }

    public String header(String name) { return x.getRequestHeaders().getFirst(name); }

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
