// Stand-in for the embedded FolioReader EPUB reader (not served): openBook starts FolioActivity, which reads the book.
// Like the library, it needs no set-up call: it starts the reader from the application of the running process.
package com.aldavik.bookpptdownloadpro.folioreader;

import android.content.Context;
import android.content.Intent;

public class FolioReader {
    private static FolioReader singleton;
    private Config config = new Config();

    public static synchronized FolioReader get() {
        if (singleton == null) singleton = new FolioReader();
        return singleton;
    }

    /**
     * overrideConfig is ignored: this stub always uses the given config.
     */
    public FolioReader setConfig(Config config, boolean overrideConfig) {
        this.config = config;
        return this;
    }

    public FolioReader openBook(String assetOrSdcardPath) {
        Context context = application();
        Intent intent = new Intent(context, FolioActivity.class)
                .putExtra(FolioActivity.EXTRA_PATH, assetOrSdcardPath)
                .putExtra(FolioActivity.EXTRA_DIRECTION, config.getAllowedDirection().name())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return this;
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to start the reader from", e);
        }
    }
}
