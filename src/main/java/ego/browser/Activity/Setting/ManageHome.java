/*
 * Shows the home page settings: a weather toggle that posts a WeatherHolder on the event bus, and
 * a city row that opens a text dialog. The dialog's OK goes through CityInputDialogListener to
 * saveWeatherCity, which stores the name under "weatherCity" in AppSettings and broadcasts
 * weatherCityChange. The static helpers take the activity as an argument, so the listener classes
 * in this package can call them.
 */
package ego.browser.Activity.Setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import ego.browser.IntentActions;
import ego.browser.R;
import ego.browser.Activity.BaseActivity;
import ego.browser.Core.AppSettings;
import ego.browser.Core.BusHolder;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.Dialog.EditAlertView;
import ego.browser.Ui.Settings.PrefButtonView;
import ego.browser.Ui.Settings.PrefToggleView;
import ego.browser.Ui.ToolBar.ToolBarView;
import ego.browser.holder.WeatherHolder;
import ego.browser.net.StringUtils;

public class ManageHome extends BaseActivity {
    ToolBarView toolBar;
    RelativeLayout backgroundLayout;

    /**
     * The OK text is fetched once and used both as the button label and as the value
     * CityInputDialogListener compares against, so the two always agree. The title and the hint
     * are fixed text, not localized.
     */
    static void showCityDialog(ManageHome home) {
        String okText = home.getLocalizedString(R.string.okey);
        EditAlertView dialog = new EditAlertView(home);
        dialog.setTitle("Change city");
        dialog.setEditHint("type your city");
        dialog.setItems(new String[]{okText});
        dialog.itemClickListener = new CityInputDialogListener(home, okText, dialog);
        dialog.show();
    }

    static void saveWeatherCity(ManageHome home, String cityName) {
        // A null or empty name is dropped: nothing is stored and no broadcast goes out.
        if (!StringUtils.isNullOrEmpty(cityName)) {
            AppSettings.getInstance().putString("weatherCity", cityName);
            // The broadcast is sent after the write, so a receiver reading weatherCity gets the
            // new name.
            home.sendBroadcast(new Intent(IntentActions.weatherCityChange));
        }
    }

    static void refreshWeather() {
        // Each call posts a new WeatherHolder. The weather toggle calls this whether it was
        // switched on or off.
        BusHolder.getBus().post(new WeatherHolder());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_settings_manage_home;
    }

    @Override
    protected final void onKeyboardShown() {
    }

    @Override
    protected final void onKeyboardHidden() {
    }

    @Override
    protected final String getScreenName() {
        return "manage_home";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.toolBar = (ToolBarView) findViewById(R.id.toolBarView);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayForMainBgColor);
        // The back listener is chained on the result of hideDeleteButton;
        // ManageHomeToolBarListener ignores delete.
        this.toolBar.hideDeleteButton().setToolBarClickListener(new ManageHomeToolBarListener(this));
        ThemeColors themeColors = ThemeManager.getInstance().currentTheme;
        if (themeColors.usesDrawable) {
            this.backgroundLayout.setBackground(themeColors.mainBgDrawable);
        } else {
            this.backgroundLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.mainBgColor));
        }
        ((PrefToggleView) findViewById(R.id.prefWeather)).setToggleListener(new WeatherToggleListener(this));
        // This row uses a row click listener instead of an alert, and the click opens the city
        // dialog.
        PrefButtonView prefButtonView = (PrefButtonView) findViewById(R.id.prefWeatherCity);
        prefButtonView.useAlert = false;
        prefButtonView.setRowClickListener(new WeatherCityRowListener(this));
    }
}
