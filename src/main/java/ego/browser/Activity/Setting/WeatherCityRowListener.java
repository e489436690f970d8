package ego.browser.Activity.Setting;

import ego.browser.Ui.Settings.RowClickListener;

/**
 * Opens the city input dialog through ManageHome.showCityDialog when the weather city row is
 * tapped.
 */
final class WeatherCityRowListener implements RowClickListener {
    final ManageHome home;

    WeatherCityRowListener(ManageHome manageHome) {
        this.home = manageHome;
    }

    @Override
    public final void onRowClick() {
        ManageHome.showCityDialog(this.home);
    }
}
