package ego.browser.Ui.TabView.HomeView.WeatherView;

import ego.browser.Model.Rest.WeatherResponse;

/**
 * One process-wide holder of the last weather response, the city it was asked for and the
 * SystemClock.elapsedRealtime it came at; after cacheTimeMillis it is fetched again. It is null
 * until a fetch stores a result.
 */
public final class WeatherCache {
    private static WeatherCache instance = new WeatherCache();
    long cacheTimeMillis = 10 * 60 * 1000; // 10 mins
    WeatherResponse response;
    String city;
    long time;


    private WeatherCache() {
    }

    public static WeatherCache getInstance() {
        return instance;
    }
}
