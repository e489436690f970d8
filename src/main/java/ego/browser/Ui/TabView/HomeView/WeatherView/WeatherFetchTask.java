package ego.browser.Ui.TabView.HomeView.WeatherView;

import android.os.AsyncTask;
import android.os.SystemClock;

import ego.browser.ApiClient;
import ego.browser.Model.Rest.WeatherResponse;

/**
 * Fetches weather off the main thread. onPostExecute runs on the main thread, so the cache write
 * and the callback happen there.
 */
final class WeatherFetchTask extends AsyncTask {
    final WeatherCache cache;
    final String city;
    final WeatherCallback callback;

    WeatherFetchTask(WeatherCache paramWeatherCache, String paramString, WeatherCallback paramWeatherCallback) {
        cache = paramWeatherCache;
        city = paramString;
        callback = paramWeatherCallback;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return ApiClient.getApi().getCurrentWeather(city);
    }

    @Override
    protected final void onPostExecute(Object paramObject) {
        WeatherResponse weatherResponse = (WeatherResponse) paramObject;
        // Any result is cached, including null or an error. A null result makes the next load
        // fetch again, while an error response is reused until cacheTimeMillis has passed.
        cache.response = weatherResponse;
        cache.city = city;
        cache.time = SystemClock.elapsedRealtime();
        if (callback != null) {
            callback.onWeatherLoaded(weatherResponse);
        }
    }
}
