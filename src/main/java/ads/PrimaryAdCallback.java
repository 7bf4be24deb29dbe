package ads;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.seldatra.MainActivity;
import com.seldatra.Pjesme;

import adcore.AdRequest;
import adevents.AdEventCallback;
import adloader.InterstitialAd;

public final class PrimaryAdCallback extends AdEventCallback
{
  public final PrimaryAdLoader owner;

  public PrimaryAdCallback(final PrimaryAdLoader ownerthis)
  {
    super();
    owner = ownerthis;
  }

  @Override
  public final void onAdDismissed()
  {
    Log.d("TAG", "The ad was dismissed.");

    // Dismissal opens the Pjesme playlist only when openSongsAfterAd is set. The flag is then
    // cleared so later dismissals don't open it again.
    if (owner.activity.openSongsAfterAd)
    {
      Intent playlist = new Intent(owner.activity, Pjesme.class);
      owner.activity.startActivity(playlist);
      owner.activity.openSongsAfterAd = false;
    }
    scheduleAdRefresh();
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
    // Cleared once shown so the same interstitial is never shown twice.
    owner.activity.interstitialAd = null;
    Log.d("TAG", "The ad was shown.");
  }

  /**
   * Loads a new interstitial every 90 seconds.
   */
  public final void scheduleAdRefresh()
  {
    // Ends the chain that an earlier dismissal started, so that one chain runs.
    if (owner.activity.handler != null)
      owner.activity.handler.removeCallbacksAndMessages(null);
    owner.activity.handler = new Handler();
    owner.activity.handler.postDelayed(new Runnable() {
        @Override
        public void run()
        {
          // Reposts itself before loading, so a load runs every 90000 ms (90 s) whatever the load
          // outcome. The first load also waits 90 s.
          owner.activity.handler.postDelayed(this, 90000);

          AdRequest primaryAdRequest;

          MainActivity context = owner.activity;

          AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
          primaryAdRequest = new AdRequest(builder);
          InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", primaryAdRequest, new PrimaryAdLoader(context));
        }
      },
      90000);
  }

}
