/*
 * Abstract interstitial: load queues an AdLoadTask on the main looper, and the ad's owner attaches
 * an AdEventCallback through setCallback before calling show.
 */
package adloader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcore.AdRequest;
import adevents.AdEventCallback;

/**
 * An interstitial ad from the ad service; show is the service's own.
 */
public abstract class InterstitialAd
{
  /**
   * Null until setCallback runs; public, so tests read it to check which callback type a loaded ad
   * carries.
   */
  public AdEventCallback callback;

  /**
   * Posts the load to the main thread, so the ad arrives after the caller returns.
   */
  public static void load(Context context, String adUnitId, AdRequest request,
      AdCallbackBase loadCallback)
  {
    new Handler(Looper.getMainLooper()).post(new AdLoadTask(context, adUnitId, request, loadCallback));
  }

  public final void setCallback(AdEventCallback callback)
  {
    this.callback = callback;
  }

  public abstract void show(Activity activity);

}
