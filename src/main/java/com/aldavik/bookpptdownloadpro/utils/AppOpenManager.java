/*
 * Loads and shows an app open ad when the whole app returns to the foreground. The constructor
 * registers the object for activity callbacks, which keep currentActivity on the latest started or
 * resumed activity, and as a process lifecycle observer whose ON_START handler calls
 * showAdIfAvailable. A loaded ad counts as available for four hours after loadTime. Showing one
 * clears it after dismissal and loads the next, and a call that cannot show an ad starts a load
 * instead.
 */
package com.aldavik.bookpptdownloadpro.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.aldavik.bookpptdownloadpro.MainApplication;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private AppOpenAd appOpenAd = null;
    private final MainApplication myApplication;
    private Activity currentActivity;
    /**
     * Static, so it is shared by every instance; true from the ad's shown callback until
     * dismissal, and blocks a second show meanwhile.
     */
    private static boolean isShowingAd = false;

    /** Constructor. */
    public AppOpenManager(MainApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Request an ad. */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Loads an app open ad unless a fresh one is already available. */
    public void fetchAd (){
        // A loaded ad younger than four hours stops a new request; otherwise a load starts and
        // onAdLoaded stores the ad and its time.
        if (isAdAvailable()) {return;}

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {}
        };
        AdRequest request = getAdRequest();
        AppOpenAd.load(myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }
    /** ActivityLifecycleCallback methods. */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    public void onActivityStarted(Activity activity) {
        // Updated on both start and resume so show uses the activity in front.
        currentActivity = activity;
    }

    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }
    public void onActivityStopped(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the current one.
        currentActivity = null;
    }

    public void showAdIfAvailable(){
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Cleared before fetchAd so isAdAvailable is false and the next ad is actually
                    // requested.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {}

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }  private long loadTime = 0;
    /** Checks if the ad was loaded less than the given number of hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With the 4 used by isAdAvailable: an ad loaded 3 hours ago gives 10,800,000 < 14,400,000
        // and is usable; one loaded 5 hours ago is not.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }
    /** Checks if an ad exists and can be shown. */
    public boolean isAdAvailable() {

        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }
    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }
}
