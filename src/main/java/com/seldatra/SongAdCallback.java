package com.seldatra;

import android.util.Log;

import ads.PjesmeAdLoader;

import b.d;

import j1.e_2;

public final class SongAdCallback extends d {
    public final Pjesme.SongLoadCallback owner;
    @Override
    public final void d() {
        Log.d("TAG", "The ad was dismissed.");
        // shareRequested is set only by the share menu item; otherwise the ringtone item started
        // the ad.
        if(owner.pjesme.shareRequested)
            this.owner.pjesme.shareSong();
        else this.owner.pjesme.setAsRingtone();
    }
    @Override
    public final void f() {
        Log.d("TAG", "The ad failed to show.");
    }

    public SongAdCallback( Pjesme.SongLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void h() {
        // Cleared once shown so menu actions run directly until the replacement requested below
        // arrives.
        owner.pjesme.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
        Pjesme pjesme = owner.pjesme;
        String adId = "ca-app-pub-0000000000000000/0000000000";
        e_2 adRequest = new e_2(new e_2.a_2());  // Build a new ad request.
        t1.a_2.b(pjesme, adId, adRequest, new PjesmeAdLoader(pjesme));                    // Load a new interstitial ad.

    }

}
