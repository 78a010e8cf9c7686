// Stand-in for Google Mobile Ads (not served): no ad is ever loaded or shown; every load fails with "no fill".
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
