/*
 * Event callback for the Pjesme screen's interstitial. Closing the ad, or failing to show it, runs
 * the action the ad stood before: share the song when shareRequested is set, else set it as
 * ringtone. Showing the ad clears the screen's ad slot and starts a new load with a fresh
 * PjesmeAdLoader, so another ad can be ready for the next action.
 */
package ads;

import android.util.Log;

import com.seldatra.Pjesme;

import adcore.AdRequest;
import adevents.AdEventCallback;
import adloader.InterstitialAd;

public final class PjesmeAdCallback extends AdEventCallback
{
  public final PjesmeAdLoader owner;

  public PjesmeAdCallback(final PjesmeAdLoader ownerthis)
  {
    super();
    owner = ownerthis;
  }

  @Override
  public final void onAdDismissed()
  {
    Log.d("TAG", "The ad was dismissed.");
    final Pjesme activity = owner.pjesme;

    if (activity.shareRequested)
      activity.shareSong();
    else
      activity.setAsRingtone();

  }

  @Override
  public final void onAdFailedToShow()
  {
    Log.d("TAG", "The ad failed to show.");
    // The action that the ad stood before runs as on dismissal.
    onAdDismissed();
  }

  @Override
  public final void onAdShown()
  {
    // Cleared before the reload, so the slot stays null until the new load reports through
    // onAdLoaded or onAdFailedToLoad.
    owner.pjesme.interstitialAd = null;
    Log.d("TAG", "The ad was shown.");

    final PjesmeAdLoader pjesmeLoader = new PjesmeAdLoader(owner.pjesme);
    final Pjesme pjesme = owner.pjesme;

    final String link = "ca-app-pub-0000000000000000/0000000000";

    final AdRequest.AdRequestBuilder adBuilder = new AdRequest.AdRequestBuilder();

    final AdRequest adRequest = new AdRequest(adBuilder);
    InterstitialAd.load(pjesme, link, adRequest, pjesmeLoader);
  }

}
