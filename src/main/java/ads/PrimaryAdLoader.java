/*
 * Stores the result of a MainActivity interstitial load in activity.interstitialAd: null after a
 * failure, with the error message logged, or the loaded ad with a PrimaryAdCallback attached,
 * which reaches the activity through this loader.
 */
package ads;

import android.util.Log;

import com.seldatra.MainActivity;

import adcore.LoadAdError;
import adloader.AdCallbackBase;
import adloader.InterstitialAd;

/**
 * Rappel de chargement de l'annonce interstitielle de l'activité principale ;
 * une fois chargée, l'annonce reçoit un PrimaryAdCallback.
 */

public final class PrimaryAdLoader extends AdCallbackBase
{
  public final MainActivity activity;

  public PrimaryAdLoader(final MainActivity primary)
  {
    super();
    activity = primary;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError)
  {
    Log.i("ContentValues", loadAdError.message);
    activity.interstitialAd = null;
  }

  @Override
  public final void onAdLoaded(Object interstitialAd)
  {
    // Assigned before setCallback because setCallback is called through this field; in the other
    // order the call would hit the previous ad or null.
    activity.interstitialAd = (InterstitialAd)interstitialAd;
    Log.i("ContentValues", "onAdLoaded");
    activity.interstitialAd.setCallback(new PrimaryAdCallback(this));
  }

}
