/*
 * Static pass-throughs to View's own transition-name getter and setter, with no version check or
 * fallback.
 */
package compat;

import android.view.View;

public final class ViewCompat
{
  public static String getTransitionName(View view)
  {
    return view.getTransitionName();
  }

  public static void setTransitionName(View view, String transitionName)
  {
    view.setTransitionName(transitionName);
  }

}
