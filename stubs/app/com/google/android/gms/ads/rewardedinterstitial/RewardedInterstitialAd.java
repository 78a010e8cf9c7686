// Stand-in for Google Mobile Ads (not served): no ad is ever loaded or shown; every load fails with "no fill".
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedInterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        AdLoadCallback.answerNoFill(callback);
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
