/*
 * A Runnable that holds the four inputs of an interstitial load and, when run, passes the request
 * data and callback to a new ht built from the context and ad unit id. An IllegalStateException
 * from that call is caught and handed to zy with the label "InterstitialAd.load", so it does not
 * reach the thread running the task.
 */
package adloader;

import android.content.Context;

import com.google.android.gms.internal.ads.ht;
import com.google.android.gms.internal.ads.zy;

import adcore.AdRequest;

public final class AdLoadTask
  implements Runnable
{
  public final AdCallbackBase callback;
  public final Context context;
  public final String adUnitId;
  public final AdRequest request;

  public AdLoadTask(Context context, String adUnitId,
      AdRequest request,
      AdCallbackBase callback)
  {
    this.context = context;
    this.adUnitId = adUnitId;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    try
    {
      new ht(context, adUnitId).f(request.requestData, 
          callback);
      return;
    }
    catch (IllegalStateException exception)
    {
      zy.a(context).c(
          "InterstitialAd.load", exception);
    }
    
  }
  
}
