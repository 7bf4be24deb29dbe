/*
 * Reacts to display events of an interstitial ad whose owner is a SecondaryAdLoader, and reaches
 * MainActivity through that loader's activity. When the ad is shown, it clears
 * secondInterstitialAd and asks MainActivity to load another ad. On dismissal it also loads
 * another ad, then shares the sound or saves the ringtone, depending on shareRequested. A failure
 * to show is only logged.
 */
package com.seldatra;

import android.util.Log;

import ads.SecondaryAdLoader;

import adevents.AdEventCallback;

public final class MainAdCallback extends AdEventCallback {
    public final SecondaryAdLoader owner;
    @Override
    public final void onAdDismissed() {
        Log.d("TAG", "The ad was dismissed.");
        MainActivity mainActivity = this.owner.activity;
        MainActivity.loadInterstitialAd(mainActivity);
        // shareRequested chooses sharing; otherwise the ringtone is saved.
        if(owner.activity.shareRequested){
            owner.activity.shareSoundFile();
        }
        else        owner.activity.saveAsRingtone();
    }
    @Override
    public final void onAdFailedToShow() {
        Log.d("TAG", "The ad failed to show.");
    }


    public MainAdCallback( SecondaryAdLoader owner) {

        super();
        this.owner = owner;
    }
    @Override
    public final void onAdShown() {
        owner.activity.secondInterstitialAd = null;
        Log.d("TAG", "The ad was shown.");
        MainActivity mainActivity =owner.activity;
        MainActivity.loadInterstitialAd(mainActivity);
    }

}
