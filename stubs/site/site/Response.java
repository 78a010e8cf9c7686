// Stand-in for the outside sites the app talks to under tests (not the app's code).
package site;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Answers with a true Content-Length (never chunked or gzipped); HEAD gets the same headers and no body. */
public final class Response {
    private final HttpExchange x;
    boolean sent;

    Response(HttpExchange x) { this.x = x; }

    public Response header(String name, String value) { x.getResponseHeaders().add(name, value); return this; }

    /** Sends status, type and bytes; returns true so a route can end with {@code return w.bytes(...)}. */
    public boolean bytes(int status, String type, byte[] b) throws IOException {
        sent = true;
        if (type != null) x.getResponseHeaders().set("Content-Type", type);
        if (x.getRequestMethod().equalsIgnoreCase("HEAD")) {
            x.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
            x.sendResponseHeaders(status, -1);
        } else {
            x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
            x.getResponseBody().write(b);
        }
        x.close();
        return true;
    }

    public boolean text(int status, String s) throws IOException { return bytes(status, "text/plain; charset=utf-8", utf8(s)); }

    public boolean html(int status, String s) throws IOException { return bytes(status, "text/html; charset=utf-8", utf8(s)); }

    public boolean json(int status, String s) throws IOException { return bytes(status, "application/json; charset=utf-8", utf8(s)); }

    public boolean redirect(String absoluteUrl) throws IOException { header("Location", absoluteUrl); return text(302, ""); }

    static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    /** A JSON string literal. */
    public static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** Escapes text for HTML/XML content and double-quoted attributes. */
    public static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
