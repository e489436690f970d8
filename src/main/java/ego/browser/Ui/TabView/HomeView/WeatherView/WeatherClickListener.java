package ego.browser.Ui.TabView.HomeView.WeatherView;

import android.view.View;

import ego.browser.Activity.Setting.ManageHome;
import ego.browser.App;

/**
 * Opens ManageHome through uiController, so the application context must be an App.
 */
final class WeatherClickListener implements View.OnClickListener {
    final WeatherView view;

    WeatherClickListener(WeatherView paramWeatherView) {
        view = paramWeatherView;
    }

    public final void onClick(View paramView) {
        ((App) view.getContext().getApplicationContext()).uiController.openActivity(ManageHome.class);
    }
}
