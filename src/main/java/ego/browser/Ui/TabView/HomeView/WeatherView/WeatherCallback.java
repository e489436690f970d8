/*
 * Receives the weather result for WeatherView, whether it comes from WeatherCache or a finished
 * WeatherFetchTask.
 */
package ego.browser.Ui.TabView.HomeView.WeatherView;

import ego.browser.Model.Rest.WeatherResponse;

public interface WeatherCallback {

    void onWeatherLoaded(WeatherResponse response);

}
