// Stand-in for the outside sites the app talks to under tests (not the app's code).
package site;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Deterministic file bytes per book (a real PDF, a real EPUB, padded text for ppt/doc) and one cover PNG. */
public final class BookFiles {
    public static final byte[] PNG = png(60, 90);
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    public static byte[] bytes(Book b) {
        return CACHE.computeIfAbsent(b.id(), id -> switch (b.ftype()) {
            case "pdf" -> pdf(b);
            case "epub" -> epub(b);
            default -> (b.title() + "\nby " + b.author() + "\n" + b.ftype() + " file " + b.id() + "\n" + filler(b, "Page", 30))
                    .getBytes(StandardCharsets.UTF_8);
        });
    }

    public static String type(Book b) {
        return switch (b.ftype()) {
            case "pdf" -> "application/pdf";
            case "epub" -> "application/epub+zip";
            case "ppt" -> "application/vnd.ms-powerpoint";
            default -> "application/msword";
        };
    }

    private static String filler(Book b, String what, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= n; i++) s.append(what).append(' ').append(i).append(" of ").append(b.title()).append(" by ").append(b.author()).append(".\n");
        return s.toString();
    }

    private static byte[] pdf(Book b) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String line : (b.title() + "\nby " + b.author() + "\nChapter 1\n" + filler(b, "Line", 40)).split("\n"))
            text.append('(').append(line.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] epub(Book b) {
        String t = Response.esc(b.title()), id = "urn:md5:" + b.md5();
        StringBuilder items = new StringBuilder(), refs = new StringBuilder(), nav = new StringBuilder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            put(z, "mimetype", "application/epub+zip");
            put(z, "META-INF/container.xml", "<?xml version=\"1.0\"?>\n<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>\n");
            for (int n = 1; n <= 2; n++) {
                items.append("<item id=\"c").append(n).append("\" href=\"chapter").append(n).append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                refs.append("<itemref idref=\"c").append(n).append("\"/>");
                nav.append("<navPoint id=\"n").append(n).append("\" playOrder=\"").append(n).append("\"><navLabel><text>Chapter ").append(n)
                        .append("</text></navLabel><content src=\"chapter").append(n).append(".xhtml\"/></navPoint>");
                put(z, "OEBPS/chapter" + n + ".xhtml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>"
                        + t + "</title></head><body><h1>Chapter " + n + "</h1><h2>" + t + "</h2><p>"
                        + Response.esc(filler(b, "Paragraph", 12)).replace("\n", "</p><p>") + "</p></body></html>\n");
            }
            put(z, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + t + "</dc:title><dc:creator>" + Response.esc(b.author())
                    + "</dc:creator><dc:language>en</dc:language><dc:identifier id=\"id\">" + id + "</dc:identifier></metadata>"
                    + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + items + "</manifest>"
                    + "<spine toc=\"ncx\">" + refs + "</spine></package>\n");
            put(z, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">"
                    + "<head><meta name=\"dtb:uid\" content=\"" + id + "\"/></head><docTitle><text>" + t + "</text></docTitle><navMap>" + nav + "</navMap></ncx>\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Stored (uncompressed) entry with a fixed time, so the bytes never change. */
    private static void put(ZipOutputStream z, String name, String text) throws IOException {
        byte[] d = text.getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(d);
        ZipEntry e = new ZipEntry(name);
        e.setMethod(ZipEntry.STORED);
        e.setSize(d.length);
        e.setCompressedSize(d.length);
        e.setCrc(crc.getValue());
        e.setTime(1577836800000L);
        z.putNextEntry(e);
        z.write(d);
        z.closeEntry();
    }

    private static byte[] png(int w, int h) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < h; y++) {
                    d.write(0);
                    for (int x = 0; x < w; x++) d.write(y < h / 4 ? new byte[]{(byte) 200, 60, 40} : new byte[]{40, 90, (byte) 160});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(o, "IDAT", pixels.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }
}
