package ego.browser.Ui.TabView.HomeView.WeatherView;

import ego.browser.Model.Rest.WeatherResponse;

/**
 * One process-wide holder of the last weather response and the city it was asked for. It is null
 * until a fetch stores a result.
 */
public final class WeatherCache {
    private static WeatherCache instance = new WeatherCache();
    private long cacheTimeMillis = 10 * 60 * 1000; // 10 mins
    WeatherResponse response;
    String city;


    private WeatherCache() {
    }

    public static WeatherCache getInstance() {
        return instance;
    }
}
