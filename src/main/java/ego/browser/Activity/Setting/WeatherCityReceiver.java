package ego.browser.Activity.Setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by App for weatherCityChange: the home weather views reload with the new city.
 */
public final class WeatherCityReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ManageHome.refreshWeather();
    }
}
