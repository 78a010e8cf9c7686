/*
 * Started Android service whose creation only sends an empty message to a handler that ignores it.
 * Binding is unsupported and throws, and the other lifecycle callbacks log a tag and defer to the
 * base Service.
 */
package com.aldavik.bookpptdownloadpro.service;

import android.app.Service;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

public class DownloadService extends Service {

    /**
     * The Handler takes the looper of the thread constructing the service, and its handleMessage
     * body is empty, so message 0 from startDownload has no effect.
     */
    private final Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    public Context ctx;

    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always fails with UnsupportedOperationException, so the service can only be
        // started, not bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onCreate() {
        ctx = this;


        super.onCreate();

        startDownload();

    }

    private void startDownload() {
        toastHandler.sendEmptyMessage(0);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("serivice", "bind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.d("serivice", "destroy");
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("serivice", "removed");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onLowMemory() {
        Log.d("serivice", "low");
        super.onLowMemory();
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        Log.d("serivice", "unregister");
        super.unregisterComponentCallbacks(callback);
    }
}
