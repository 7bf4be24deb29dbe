/*
 * Load callback for the Pjesme screen's interstitial. A failed load leaves pjesme.interstitialAd
 * null. A successful load stores the ad there and attaches a PjesmeAdCallback that keeps this
 * loader, which is how that callback reaches the same Pjesme.
 */
package ads;

import android.util.Log;

import com.seldatra.Pjesme;

import adcore.LoadAdError;
import adloader.AdCallbackBase;
import adloader.InterstitialAd;

public final class PjesmeAdLoader extends AdCallbackBase
{
  public final Pjesme pjesme;

  public PjesmeAdLoader(final Pjesme pjesme)
  {
    super();
    this.pjesme = pjesme;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError ad)
  {
    Log.i("ContentValues", ad.message);
    pjesme.interstitialAd = null;
  }

  @Override
  public final void onAdLoaded(Object interstitialAd)
  {
    pjesme.interstitialAd = (InterstitialAd)interstitialAd;

    pjesme.interstitialAd.setCallback(new PjesmeAdCallback(this));

    Log.i("ContentValues", "onAdLoaded");
  }

}
