// Stand-in for Google Mobile Ads (not served): no ad is ever loaded or shown; every load fails with "no fill".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called at once; the SDK calls back once initialization ends.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
