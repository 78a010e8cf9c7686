// Test stand-in for the outside sites (not the app's code).
package site;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.*;

/** Deterministic file bytes per book (a real PDF, a real EPUB, padded text for ppt/doc) and one cover PNG. */
public final class BookFiles {
    /** A 60x90 RGB PNG (a red band over blue). */
    public static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAADwAAABaCAIAAABrM6JiAAAAc0lEQVR4nO3OQQ2AMAAAscmZCJRMHXKQhQOe7JY0qYCO55rHGdsH0mHS0tIB0tLSAdLS0gHS0l/pue7jSEtLB0hLSwdIS0sHSEtLB0hLSwdIS0sHSEtLB0hLSwdIS0sHSEtLB0hLSwdIS0sHSEtLB0j/5QUvlhopB7Fy7AAAAABJRU5ErkJggg==");
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    /**
     * Files other than pdf and epub come out as a few lines of UTF-8 text. A ppt or doc download
     * is therefore not a real PowerPoint or Word file, even though type() labels it with that MIME
     * type.
     */
    public static byte[] bytes(Book b) {
        return CACHE.computeIfAbsent(b.id(), id -> b.ftype().equals("pdf") ? pdf(b) : b.ftype().equals("epub") ? epub(b)
                : (b.title() + "\nby " + b.author() + "\n" + b.ftype() + " file " + id + "\n" + filler(b, "Page", 50)).getBytes(StandardCharsets.UTF_8));
    }

    public static String type(Book b) {
        return Map.of("pdf", "application/pdf", "epub", "application/epub+zip", "ppt", "application/vnd.ms-powerpoint")
                .getOrDefault(b.ftype(), "application/msword");
    }

    private static String filler(Book b, String what, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= n; i++) s.append(what).append(' ').append(i).append(" of ").append(b.title()).append(" by ").append(b.author()).append(".\n");
        return s.toString();
    }

    /** One page of text with a correct xref table. */
    private static byte[] pdf(Book b) {
        // Every PDF has a single page, whatever the book's pages count says, unlike a real file of
        // that length.
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String line : (b.title() + "\nby " + b.author() + "\nChapter 1\n" + filler(b, "Line", 40)).split("\n"))
            text.append('(').append(line.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + (text.length() + 2) + " >>\nstream\n" + text + "ET\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** EPUB 2 with 2 chapters in the spine; entries stored, mimetype first. */
    private static byte[] epub(Book b) {
        String t = Response.esc(b.title()), id = "urn:md5:" + b.md5(), xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        StringBuilder items = new StringBuilder(), refs = new StringBuilder(), nav = new StringBuilder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            put(z, "mimetype", "application/epub+zip");
            put(z, "META-INF/container.xml", xml + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles>"
                    + "<rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            for (int n = 1; n <= 2; n++) {
                items.append("<item id=\"c" + n + "\" href=\"chapter" + n + ".xhtml\" media-type=\"application/xhtml+xml\"/>");
                refs.append("<itemref idref=\"c" + n + "\"/>");
                nav.append("<navPoint id=\"n" + n + "\" playOrder=\"" + n + "\"><navLabel><text>Chapter " + n
                        + "</text></navLabel><content src=\"chapter" + n + ".xhtml\"/></navPoint>");
                put(z, "OEBPS/chapter" + n + ".xhtml", xml + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + t + "</title></head><body><h1>Chapter "
                        + n + "</h1><h2>" + t + "</h2><p>" + Response.esc(filler(b, "Paragraph", 12)).replace("\n", "</p><p>") + "</p></body></html>");
            }
            // dc:language is always en here, whatever the book's language field holds.
            put(z, "OEBPS/content.opf", xml + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + t + "</dc:title><dc:creator>" + Response.esc(b.author())
                    + "</dc:creator><dc:language>en</dc:language><dc:identifier id=\"id\">" + id + "</dc:identifier></metadata><manifest>"
                    + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + items + "</manifest><spine toc=\"ncx\">" + refs + "</spine></package>");
            put(z, "OEBPS/toc.ncx", xml + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head><meta name=\"dtb:uid\" content=\""
                    + id + "\"/></head><docTitle><text>" + t + "</text></docTitle><navMap>" + nav + "</navMap></ncx>");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream z, String name, String text) throws IOException {
        byte[] d = text.getBytes(StandardCharsets.UTF_8);
        ZipEntry e = new ZipEntry(name);
        e.setMethod(ZipEntry.STORED);
        e.setSize(d.length);
        CRC32 crc = new CRC32();
        crc.update(d);
        e.setCrc(crc.getValue());
        e.setTime(1577836800000L);
        z.putNextEntry(e);
        z.write(d);
    }
}
