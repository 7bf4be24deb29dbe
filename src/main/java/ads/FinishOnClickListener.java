/*
 * Dialog click listener that finishes the given MainActivity whichever button was pressed, since
 * onClick ignores both the dialog and the button index.
 */
package ads;

import android.content.DialogInterface;

import com.seldatra.MainActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener
{
  public final MainActivity activity;

  public FinishOnClickListener(final MainActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    activity.finish();
  }

}
