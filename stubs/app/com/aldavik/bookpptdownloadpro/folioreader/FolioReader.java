// Stand-in for the embedded FolioReader EPUB reader (not served): openBook starts FolioActivity, which reads the book.
// Like the library, it needs no set-up call: androidx.startup hands it the application context (see the manifest).
package com.aldavik.bookpptdownloadpro.folioreader;

import android.content.Context;
import android.content.Intent;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public class FolioReader implements Initializer<FolioReader> {
    private static FolioReader singleton;
    private static Context context;
    private Config config = new Config();

    public static synchronized FolioReader get() {
        if (singleton == null) singleton = new FolioReader();
        return singleton;
    }

    public FolioReader setConfig(Config config, boolean overrideConfig) {
        this.config = config;
        return this;
    }

    public FolioReader openBook(String assetOrSdcardPath) {
        Intent intent = new Intent(context, FolioActivity.class)
                .putExtra(FolioActivity.EXTRA_PATH, assetOrSdcardPath)
                .putExtra(FolioActivity.EXTRA_DIRECTION, config.getAllowedDirection().name())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return this;
    }

    @Override
    public FolioReader create(Context appContext) {
        context = appContext.getApplicationContext();
        return get();
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
