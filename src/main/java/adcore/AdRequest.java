/*
 * Carries an ad request's data: the builder fills a Bundle, and the request keeps that same Bundle
 * object rather than a copy.
 */
package adcore;

import android.os.Bundle;

public final class AdRequest
{
  /**
   * What the builder gathered; AdLoadTask hands only this on to the ad service.
   */
  public final Bundle requestData;

  public AdRequest(AdRequestBuilder builder)
  {
    this.requestData = builder.requestData;
  }

  public static final class AdRequestBuilder
  {
    public final Bundle requestData = new Bundle();
  }

}
