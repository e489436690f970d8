/*
 * Holds one weather response, null until a caller assigns it.
 */
package ego.browser.holder;

import ego.browser.Model.Rest.WeatherResponse;

public final class WeatherHolder {

  public WeatherResponse weather;

  public WeatherHolder() {
    this.weather= null;
  }

}
