package ads;

import android.util.Log;

import com.seldatra.MainActivity;

import adcore.LoadAdError;
import adloader.AdCallbackBase;
import adloader.InterstitialAd;

/**
 * Rappel de chargement de la seconde annonce interstitielle de l'activité principale ;
 * une fois chargée, l'annonce reçoit un SecondaryAdCallback.
 */
public final class SecondaryAdLoader extends AdCallbackBase
{
  public final MainActivity activity;

  public SecondaryAdLoader(final MainActivity secondary)
  {
    super();
    this.activity = secondary;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError)
  {
    Log.i("ContentValues", loadAdError.message);
    // Null means no second interstitial is ready to show.
    activity.secondInterstitialAd = null;
  }

  @Override
  public final void onAdLoaded(Object interstitialAd)
  {
    // Each successful load replaces the previous ad and attaches a fresh SecondaryAdCallback to
    // it.
    activity.secondInterstitialAd = (InterstitialAd)interstitialAd;
    Log.i("ContentValues", "onAdLoaded");
    activity.secondInterstitialAd.setCallback(new SecondaryAdCallback(this));
  }

}
