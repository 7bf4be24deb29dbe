/*
 * Subclasses override only the events they handle; onAdLoaded gets the ad as a plain Object, so a
 * receiver must cast it.
 */
package adevents;

import adcore.LoadAdError;

/**
 * What an interstitial reports: its load, then its showing. Each callback does nothing unless
 * overridden.
 */
public abstract class AdEventCallback
{
  public void onAdDismissed()
  {
  }

  public void onAdFailedToShow()
  {
  }

  public void onAdShown()
  {
  }

  public void onAdFailedToLoad(LoadAdError loadAdError)
  {
  }

  public void onAdLoaded(Object interstitialAd)
  {
  }

}
