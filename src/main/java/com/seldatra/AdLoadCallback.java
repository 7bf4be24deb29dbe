package com.seldatra;

import android.util.Log;

import j1.i_2;

public final class AdLoadCallback extends t1.b_2 {
    public final MainActivity mainActivity;
    
    public AdLoadCallback(final MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }
    
    @Override
    public final void e(final i_2 error) {
        Log.i("ContentValues", (String) error.c);
        // A null ad makes the caller skip showing and act directly.
        this.mainActivity.interstitialAd = null;
    }
    
    @Override
    public final void g(final Object ad) {
        this.mainActivity.interstitialAd = (t1.a_2) ad;
        Log.i("ContentValues", "onAdLoaded");
        // Register show and dismiss callbacks as soon as the ad arrives, before it can be shown.
        this.mainActivity.interstitialAd.c(new InterstitialCallback(this));
    }
}
