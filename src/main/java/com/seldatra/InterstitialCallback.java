package com.seldatra;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import ads.PrimaryAdLoader;

import adcore.AdRequest;
import adevents.AdEventCallback;
import adloader.InterstitialAd;

    public final class InterstitialCallback extends AdEventCallback {
        public final AdLoadCallback parentCallback;
        public InterstitialCallback(final AdLoadCallback parentCallback) {
            super();
            this.parentCallback = parentCallback;
        }

        @Override
        public final void onAdShown() {
            // Cleared once shown so it isn't shown twice; only scheduleReload brings a new one.
            this.parentCallback.mainActivity.interstitialAd = null;
            Log.d("TAG", "The ad was shown.");
        }

        @Override
        public final void onAdFailedToShow() {
            Log.d("TAG", "The ad failed to show.");
            // The action that the ad stood before runs as on dismissal.
            this.onAdDismissed();
        }

        @Override
        public final void onAdDismissed() {
            Log.d("TAG", "The ad was dismissed.");
            // openSongsAfterAd set means dismissal should open the song list; reset so later
            // dismissals don't open it again.
            if (this.parentCallback.mainActivity.openSongsAfterAd) {
                MainActivity activity = this.parentCallback.mainActivity;
                Intent intent = new Intent(activity, Pjesme.class);
                this.parentCallback.mainActivity.startActivity(intent);
                this.parentCallback.mainActivity.openSongsAfterAd = false;
            }
                // Runs on every dismissal, whether or not the song list was opened.
                this.scheduleReload();}

        // Reloads an interstitial ad every 90 seconds.
        public final void scheduleReload() {
            // Ends the chain that an earlier dismissal started, so that one chain runs.
            if (parentCallback.mainActivity.handler != null)
                parentCallback.mainActivity.handler.removeCallbacksAndMessages(null);
            parentCallback.mainActivity.handler = new Handler();
            parentCallback.mainActivity.handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Reposting first keeps the chain going even if the load below throws.
                    parentCallback.mainActivity.handler.postDelayed(this, 90 * 1000);
                    String adId = "ca-app-pub-0000000000000000/0000000000";
                    MainActivity currentActivity = parentCallback.mainActivity;
                    AdRequest adRequest = new AdRequest(new AdRequest.AdRequestBuilder());  // Build a new ad request.
                    InterstitialAd.load(currentActivity, adId, adRequest, new PrimaryAdLoader(currentActivity));                    // Load a new interstitial ad.
                }

            }, 90 * 1000);

        }
        }
