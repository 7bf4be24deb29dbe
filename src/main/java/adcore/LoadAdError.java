/*
 * Holds the message that says why an ad failed to load.
 */
package adcore;

public final class LoadAdError
{
  public final String message;

  public LoadAdError(String message)
  {
    this.message = message;
  }

}
