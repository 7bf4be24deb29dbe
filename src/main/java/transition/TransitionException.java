/*
 * Unchecked runtime exception that carries only a message, for transition errors.
 */
package transition;

import android.util.AndroidRuntimeException;

public final class TransitionException extends AndroidRuntimeException
{
  public TransitionException(String msg)
  {
    super(msg);
  }
}
