/*
 * Shows one weather result in a WeatherView and makes the view visible. An error response only
 * puts an error text in the city field, while a good one fills in the city, the temperature and a
 * condition icon.
 */
package ego.browser.Ui.TabView.HomeView.WeatherView;

import android.view.View;

import ego.browser.Model.Rest.WeatherResponse;
import ego.browser.R;
import ego.browser.net.StringUtils;

final class WeatherUpdateRunnable implements Runnable {
    final WeatherResponse response;
    final WeatherView view;

    WeatherUpdateRunnable(WeatherView paramWeatherView, WeatherResponse paramWeatherResponse) {
        view = paramWeatherView;
        response = paramWeatherResponse;
    }

    @Override
    public final void run() {
        if (response.isErr()) {

            view.cityView.setText("City error");
            view.setVisibility(View.VISIBLE);
        } else {
            String city=view.city;
            // Only the first letter is uppercased, so "rome" shows as "Rome"; the empty check
            // keeps substring from throwing on an empty city.
            view.cityView.setText(StringUtils.isNullOrEmpty(city) ? "" : city.substring(0, 1).toUpperCase() + city.substring(1));
            // The temperature field t is shown as it is with a C suffix, so 21 becomes 21C.
            view.tempView.setText(response.t + "C");
            // The cloud icon is the fallback and stays for any condition code the switch does not
            // list.
            int icon = R.drawable.icon_we_cloud;
            switch (response.c) {
                case 114:
                    icon = R.drawable.icon_we_rain_light;
                    break;
                case 121:
                    icon = R.drawable.icon_we_sun;
                    break;
                case 115:
                    icon = R.drawable.icon_we_rain;
                    break;
                case 117:
                    icon = R.drawable.icon_we_snow;
                    break;
                case 118:
                    icon = R.drawable.icon_we_dust;
                    break;
                case 112:
                    icon = R.drawable.icon_we_storm;
                    break;
                case 113:
                    icon = R.drawable.icon_we_rain_snowy;
                    break;
                case 116:
                    icon = R.drawable.icon_we_snow_light;
                    break;
                default:
                    break;
            }
            view.weatherIcon.setImageResource(icon);
            view.setVisibility(View.VISIBLE);
        }
    }


}
