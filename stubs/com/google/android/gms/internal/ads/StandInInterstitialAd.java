// A stand-in for the ad service's interstitial ad: showing it reports to its callback at once.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adloader.InterstitialAd;

public final class StandInInterstitialAd extends InterstitialAd
{
  public boolean shown;

  /**
   * An ad shows once: it is shown and at once dismissed; a second show fails.
   */
  @Override
  public void show(Activity activity)
  {
    if (shown)
    {
      callback.onAdFailedToShow();
      return;
    }
    shown = true;
    callback.onAdShown();
    callback.onAdDismissed();
  }

}
