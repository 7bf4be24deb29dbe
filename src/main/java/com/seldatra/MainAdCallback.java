package com.seldatra;

import android.util.Log;

import b.d;

public final class MainAdCallback extends d {
    public final MainLoadCallback owner;
    @Override
    public final void d() {
        Log.d("TAG", "The ad was dismissed.");
        MainActivity mainActivity = this.owner.mainActivity;
        // A new ad is requested both when one is shown and when it is dismissed.
        MainActivity.loadInterstitialAd(mainActivity);
        // pausedFlag chooses sharing; otherwise the ringtone is saved.
        if(owner.mainActivity.pausedFlag){
            owner.mainActivity.shareSoundFile();
        }
        else        owner.mainActivity.saveAsRingtone();
    }
    @Override
    public final void f() {
        Log.d("TAG", "The ad failed to show.");
    }


    public MainAdCallback( MainLoadCallback owner) {

        super();
        this.owner = owner;
    }
    @Override
    public final void h() {
        owner.mainActivity.animationSecond = null;
        Log.d("TAG", "The ad was shown.");
        MainActivity mainActivity =owner.mainActivity;
        MainActivity.loadInterstitialAd(mainActivity);
    }

}
