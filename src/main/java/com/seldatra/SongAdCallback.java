/*
 * Handles display events of the interstitial ad shown from Pjesme's context menu. Dismissal and a
 * failure to show both run the action the ad stood before: sharing when shareRequested is set,
 * otherwise setting the ringtone from selectedUri. When the ad is shown, it clears Pjesme's
 * interstitialAd and starts a new load.
 */
package com.seldatra;

import android.util.Log;

import ads.PjesmeAdLoader;

import adcore.AdRequest;
import adevents.AdEventCallback;
import adloader.InterstitialAd;

public final class SongAdCallback extends AdEventCallback {
    public final Pjesme.SongLoadCallback owner;
    @Override
    public final void onAdDismissed() {
        Log.d("TAG", "The ad was dismissed.");
        if(owner.pjesme.shareRequested)
            this.owner.pjesme.shareSong();
        else this.owner.pjesme.setAsRingtone();
    }
    @Override
    public final void onAdFailedToShow() {
        Log.d("TAG", "The ad failed to show.");
        // The action that the ad stood before runs as on dismissal.
        this.onAdDismissed();
    }

    public SongAdCallback( Pjesme.SongLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdShown() {
        // Cleared as soon as the ad is shown, so a later menu pick runs its action directly unless
        // a new ad has loaded by then.
        owner.pjesme.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
        Pjesme pjesme = owner.pjesme;
        String adId = "ca-app-pub-0000000000000000/0000000000";
        AdRequest adRequest = new AdRequest(new AdRequest.AdRequestBuilder());  // Build a new ad request.
        InterstitialAd.load(pjesme, adId, adRequest, new PjesmeAdLoader(pjesme));                    // Load a new interstitial ad.

    }

}
