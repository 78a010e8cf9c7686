package com.aldavik.bookpptdownloadpro;

import android.app.Application;

import com.aldavik.bookpptdownloadpro.utils.AppOpenManager;

/**
 * The application: starts the app-open ad manager, which follows every activity from here on.
 */
public class MainApplication extends Application {
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per process, before any activity starts.
        appOpenManager = new AppOpenManager(this);
    }
}
