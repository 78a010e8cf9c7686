// Stand-in for Google Mobile Ads (not served): no ad is ever loaded or shown; every load fails with "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view: nothing is loaded into it. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Does nothing; the SDK loads a banner here.
     */
    public void loadAd(AdRequest request) {
    }
}
