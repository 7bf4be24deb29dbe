/*
 * Receives the result of an interstitial ad load for MainActivity. On failure it logs the error
 * message and clears the activity's interstitialAd. On success it stores the ad in that field and
 * attaches an InterstitialCallback, which reaches the activity through this object.
 */
package com.seldatra;

import android.util.Log;

import adcore.LoadAdError;
import adloader.AdCallbackBase;
import adloader.InterstitialAd;

public final class AdLoadCallback extends AdCallbackBase {
    public final MainActivity mainActivity;
    
    public AdLoadCallback(final MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }
    
    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        Log.i("ContentValues", error.message);
        this.mainActivity.interstitialAd = null;
    }
    
    @Override
    public final void onAdLoaded(final Object ad) {
        this.mainActivity.interstitialAd = (InterstitialAd) ad;
        Log.i("ContentValues", "onAdLoaded");
        this.mainActivity.interstitialAd.setCallback(new InterstitialCallback(this));
    }
}
