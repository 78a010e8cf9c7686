// Stand-in for the embedded FolioReader EPUB reader's screen (not served): reads the EPUB (META-INF/container.xml,
// the OPF package, its spine) and shows the chapters in order in a WebView; horizontal reading lays them out in
// screen-wide columns.
package com.aldavik.bookpptdownloadpro.folioreader;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FolioActivity extends Activity {
    static final String EXTRA_PATH = "book_path";
    static final String EXTRA_DIRECTION = "direction";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        boolean horizontal = Config.AllowedDirection.ONLY_HORIZONTAL.name().equals(getIntent().getStringExtra(EXTRA_DIRECTION));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><style>img{max-width:100%}")
                .append(horizontal ? "body{height:100vh;column-width:100vw;column-gap:0;margin:0}" : "")
                .append("</style></head><body>");
        try (ZipFile epub = new ZipFile(getIntent().getStringExtra(EXTRA_PATH))) {
            String opfPath = read(epub, "META-INF/container.xml", Parser.xmlParser()).selectFirst("rootfile").attr("full-path");
            Document opf = read(epub, opfPath, Parser.xmlParser());
            String base = opfPath.substring(0, opfPath.lastIndexOf('/') + 1);
            setTitle(opf.getElementsByTag("dc:title").text());
            // Every spine chapter is joined into one page in a single WebView in this stub, unlike
            // FolioReader, which shows one chapter at a time in its own page.
            for (Element itemref : opf.select("spine > itemref")) {
                Element item = opf.selectFirst("manifest").getElementsByAttributeValue("id", itemref.attr("idref")).first();
                Document chapter = read(epub, base + URLDecoder.decode(item.attr("href"), "UTF-8"), Parser.htmlParser());
                html.append("<section>").append(chapter.body().html()).append("</section>");
            }
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "This book cannot be opened: " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        webView.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null);
    }

    private static Document read(ZipFile epub, String name, Parser parser) throws IOException {
        ZipEntry entry = epub.getEntry(name);
        if (entry == null) throw new IOException("missing " + name);
        try (InputStream in = epub.getInputStream(entry)) {
            return Jsoup.parse(in, "UTF-8", "", parser);
        }
    }
}
