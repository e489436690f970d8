/*
 * Passes a non-null weather result to its WeatherView by posting a WeatherUpdateRunnable; a null
 * result leaves the view as it was.
 */
package ego.browser.Ui.TabView.HomeView.WeatherView;

import android.os.Handler;

import ego.browser.Model.Rest.WeatherResponse;

final class WeatherCallbackImpl implements WeatherCallback {
    final WeatherView view;

    WeatherCallbackImpl(WeatherView paramWeatherView) {
        view = paramWeatherView;
    }

    @Override
    public final void onWeatherLoaded(WeatherResponse paramWeatherResponse) {
        if (paramWeatherResponse != null) {
            // new Handler() binds to the calling thread's Looper, so the update runs on the thread
            // that delivered the result, after a short delay.
            new Handler().postDelayed(new WeatherUpdateRunnable(view, paramWeatherResponse), 30L);
        }
    }
}
