/*
 * Any change of the weather switch requests a weather refresh through ManageHome.refreshWeather.
 * The new value is not passed on.
 */
package ego.browser.Activity.Setting;

import ego.browser.Ui.Settings.ToggleListener;

final class WeatherToggleListener implements ToggleListener {
    final ManageHome home;

    WeatherToggleListener(ManageHome manageHome) {
        this.home = manageHome;
    }

    @Override
    public final void onToggle(boolean newValue) {
        ManageHome.refreshWeather();
    }
}
