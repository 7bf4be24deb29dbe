package ads;

import android.util.Log;

import com.seldatra.MainActivity;

import adevents.AdEventCallback;

public final class SecondaryAdCallback extends AdEventCallback
{
  public final SecondaryAdLoader owner;

  public SecondaryAdCallback(final SecondaryAdLoader ownerthis)
  {
    super();
    owner = ownerthis;
  }

  @Override
  public final void onAdDismissed()
  {
    Log.d("TAG", "The ad was dismissed.");
    
    MainActivity activity = owner.activity;

    // The action the ad deferred runs after dismissal: with shareRequested set the sound is
    // shared, otherwise it is saved as a ringtone.
    if (activity.shareRequested)
      activity.shareSoundFile();
    else
      activity.saveAsRingtone();
    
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
    // Cleared once shown so it isn't shown twice, then the main interstitial is requested.
    owner.activity.secondInterstitialAd = null;
    Log.d("TAG", "The ad was shown.");
    MainActivity.loadInterstitialAd(owner.activity);
  }

}
