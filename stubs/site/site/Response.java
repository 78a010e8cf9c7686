// Test stand-in for the outside sites (not the app's code).
package site;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Answers with a true Content-Length and Connection: close (never chunked or gzipped); HEAD gets the same headers and no body. */
public final class Response {
    private final OutputStream out;
    private final StringBuilder headers = new StringBuilder();
    boolean head, sent;

    Response(OutputStream out) { this.out = out; }

    public Response header(String name, String value) { headers.append(name).append(": ").append(value).append("\r\n"); return this; }

    /** Sends and returns true, so a route can end with {@code return w.bytes(...)}. */
    public boolean bytes(int status, String type, byte[] b) throws IOException {
        sent = true;
        header("Content-Type", type).header("Content-Length", String.valueOf(b.length)).header("Connection", "close");
        String reason = switch (status) {
            case 200 -> "OK";
            case 206 -> "Partial Content";
            case 302 -> "Found";
            case 404 -> "Not Found";
            case 416 -> "Range Not Satisfiable";
            case 503 -> "Service Unavailable";
            default -> status < 500 ? "Bad Request" : "Internal Server Error";
        };
        out.write(("HTTP/1.1 " + status + " " + reason + "\r\n" + headers + "\r\n").getBytes(StandardCharsets.UTF_8));
        if (!head) out.write(b);
        out.flush();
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
