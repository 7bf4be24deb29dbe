/*
 * Abstract AdEventCallback subtype that the load callbacks PjesmeAdLoader and PrimaryAdLoader
 * extend.
 */
package adloader;

import adevents.AdEventCallback;

public abstract class AdCallbackBase extends AdEventCallback
{
  public AdCallbackBase()
  {
  }
  
}
