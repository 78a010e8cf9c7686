// Test stand-in for the outside sites (not the app's code).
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

    /** Sends and returns true, so a route can end with {@code return w.bytes(...)}. */
    public boolean bytes(int status, String type, byte[] b) throws IOException {
        sent = true;
        x.getResponseHeaders().set("Content-Type", type);
        boolean head = x.getRequestMethod().equalsIgnoreCase("HEAD");
        if (head) x.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
        x.sendResponseHeaders(status, head || b.length == 0 ? -1 : b.length);
        if (!head) x.getResponseBody().write(b);
        x.close();
        return true;
    }

    public boolean text(int status, String s) throws IOException { return bytes(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }

    public boolean html(int status, String s) throws IOException { return bytes(status, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }

    public boolean json(int status, String s) throws IOException { return bytes(status, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }

    public boolean redirect(String absoluteUrl) throws IOException { return header("Location", absoluteUrl).text(302, ""); }

    /** A JSON string literal. */
    public static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return b.append('"').toString();
    }

    /** Escapes text for HTML/XML content and double-quoted attributes. */
    public static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
