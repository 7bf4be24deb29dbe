// A stand-in for the ad service's error reporter: it only logs.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class zy
{
  public static zy a(Context context)
  {
    return new zy();
  }

  public final void c(String label, Throwable throwable)
  {
    Log.e(label, "The ad service reported an error.", throwable);
  }

}
