// A stand-in for the ad service, which is not rebuilt here: it hands back a StandInInterstitialAd.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import adloader.AdCallbackBase;

public final class ht
{
  public final Context context;
  public final String adUnitId;

  public ht(Context context, String adUnitId)
  {
    this.context = context;
    this.adUnitId = adUnitId;
  }

  /**
   * Loads an ad for the unit id and hands it to the callback; an empty unit id can't be loaded.
   */
  public final void f(Bundle requestData, AdCallbackBase callback)
  {
    if (adUnitId.isEmpty())
      throw new IllegalStateException("The ad unit ID must be set before load is called.");
    callback.onAdLoaded(new StandInInterstitialAd());
  }

}
