package ego.browser.Activity.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import ego.browser.App;
import ego.browser.FirstRunDoneApp;
import ego.browser.IntentActions;
import ego.browser.R;
import ego.browser.Activity.AutoFillManage;
import ego.browser.Activity.Main;
import ego.browser.Core.AppSettings;
import ego.browser.Model.HistoryModel;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.Dialog.EditAlertView;
import ego.browser.Ui.Dialog.ListAlertView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = FirstRunDoneApp.class)
public class SettingsTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Taps a Pref row (PrefToggleView or PrefButtonView) where the user does. */
    static void tapRow(Activity screen, int prefId) {
        screen.findViewById(prefId).findViewById(R.id.wrapperLay).performClick();
        idle();
    }

    static boolean checked(Activity screen, int prefId) {
        return ((ToggleButton) screen.findViewById(prefId).findViewById(R.id.toggleButton)).isChecked();
    }

    static int background(Activity screen) {
        return ((ColorDrawable) screen.findViewById(R.id.backgroundLayForMainBgColor).getBackground()).getColor();
    }

    boolean broadcastSent(String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }

    /** Picks an item of the latest list dialog by its text, as a tap on its row does. */
    static void choose(String item) {
        ListView list = ((ListAlertView) ShadowDialog.getLatestDialog()).listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) list.getAdapter().getView(i, null, list).performClick();
        }
        idle();
    }

    @Test
    public void nightModeToggleRepaintsInNightThenBringsTheSavedThemeBack() {
        AppSettings.setUsingThemeName("Gray");
        ThemeManager.getInstance().reloadThemes();
        Main main = start(Main.class);
        ((App) app).uiController.openActivity(Settings.class);
        Settings settings = Robolectric.buildActivity(Settings.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        tapRow(settings, R.id.prefNightMode);
        assertTrue(AppSettings.isNightMode());
        assertEquals("Night", ThemeManager.getInstance().currentTheme.themeName);
        assertEquals(Color.parseColor("#2E3444"), background(settings));
        assertEquals(Color.parseColor("#2E3444"), ((ColorDrawable) main.findViewById(R.id.mainBg).getBackground()).getColor());

        tapRow(settings, R.id.prefNightMode);
        assertFalse(AppSettings.isNightMode());
        assertEquals("Gray", ThemeManager.getInstance().currentTheme.themeName);
        assertEquals(Color.parseColor("#444444"), background(settings));
    }

    @Test
    public void defaultBrowserToggleAsksTheCheckAndClearsThisAppsDefaultsWhenOff() {
        Settings settings = start(Settings.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        app.getPackageManager().addPreferredActivity(filter, 0, null, new ComponentName(app, Main.class));

        tapRow(settings, R.id.prefDefaultBrowser);
        ShadowActivity.IntentForResult check = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, check.intent.getAction());
        assertEquals(IntentActions.defaultBrowserUrl, check.intent.getDataString());
        assertNull(shadowOf(settings).getNextStartedActivityForResult());
        shadowOf(settings).receiveResult(check.intent, Activity.RESULT_OK, null);
        assertEquals(settings.getString(R.string.set_as_default), ShadowToast.getTextOfLatestToast());

        tapRow(settings, R.id.prefDefaultBrowser);
        List<ComponentName> defaults = new ArrayList<>();
        app.getPackageManager().getPreferredActivities(new ArrayList<>(), defaults, app.getPackageName());
        assertTrue(defaults.isEmpty());
    }

    @Test
    public void adBlockRowOpensTheScreenWithItsToggleNoticeAndTotal() {
        AppSettings.setAdBlockCount(7);
        Settings settings = start(Settings.class);
        tapRow(settings, R.id.prefAdBlock);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AdBlock.class.getName(), next.getComponent().getClassName());

        AdBlock adBlock = Robolectric.buildActivity(AdBlock.class, next).setup().get();
        assertTrue(checked(adBlock, R.id.prefAdBlockOpen));
        assertEquals("Blocked ads: 7", ((android.widget.TextView) adBlock.findViewById(R.id.prefAdBlockTotal)
                .findViewById(R.id.textView)).getText().toString());
        tapRow(adBlock, R.id.prefAdBlockOpen);
        assertFalse(AppSettings.isAdBlockOpen());
        assertEquals(adBlock.getString(R.string.settings_ad_block_toggle_notify), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteHistoryAsksAndDeletesOnlyOnYes() {
        new HistoryModel("http://127.0.0.1/a", "a").save();
        Settings settings = start(Settings.class);

        tapRow(settings, R.id.prefDeleteHistory);
        choose(settings.getString(R.string.no));
        assertEquals(1, HistoryModel.count(HistoryModel.class));

        tapRow(settings, R.id.prefDeleteHistory);
        choose(settings.getString(R.string.yes));
        assertEquals(0, HistoryModel.count(HistoryModel.class));
        assertEquals(settings.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void desktopModeAutoFillRateAndAboutRowsDoWhatTheirListenersSay() {
        Settings settings = start(Settings.class);
        tapRow(settings, R.id.prefDesktopMode);
        assertTrue(AppSettings.isDesktopMode());
        assertTrue(broadcastSent(IntentActions.updateUserAgent));

        tapRow(settings, R.id.prefAutoFill);
        assertEquals(AutoFillManage.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        tapRow(settings, R.id.prefRate);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=ego.browser", store.getDataString());
        shadowOf(app).checkActivities(true); // no market app: the web page, which this browser opens
        tapRow(settings, R.id.prefRate);
        assertEquals("https://play.google.com/store/apps/details?id=ego.browser",
                shadowOf(settings).getNextStartedActivity().getDataString());
        shadowOf(app).checkActivities(false);

        tapRow(settings, R.id.prefAbout);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(About.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(About.class, next).setup().get().isFinishing());
    }

    @Test
    public void everyToggleKeepsItsValueForTheNextStart() {
        Settings settings = start(Settings.class);
        tapRow(settings, R.id.prefNightMode);
        tapRow(settings, R.id.prefDefaultBrowser);
        tapRow(settings, R.id.prefDesktopMode);
        tapRow(start(AdBlock.class), R.id.prefAdBlockOpen);
        tapRow(start(ManageHome.class), R.id.prefWeather);

        Settings again = start(Settings.class);
        assertTrue(checked(again, R.id.prefNightMode));
        assertTrue(checked(again, R.id.prefDefaultBrowser));
        assertTrue(checked(again, R.id.prefDesktopMode));
        assertFalse(checked(start(AdBlock.class), R.id.prefAdBlockOpen));
        assertFalse(checked(start(ManageHome.class), R.id.prefWeather));
    }

    @Test
    public void weatherToggleHidesAndBringsBackTheHomeWeatherStripAtOnce() {
        AppSettings.putString("weatherCity", "london");
        Main main = start(Main.class);
        View weather = main.findViewById(R.id.weatherView);
        waitUntilShown(weather);

        ManageHome home = start(ManageHome.class);
        tapRow(home, R.id.prefWeather);
        assertFalse(AppSettings.getBoolean("showWeather", true));
        assertEquals(View.GONE, weather.getVisibility());

        tapRow(home, R.id.prefWeather);
        waitUntilShown(weather);
    }

    @Test
    public void aNewCityShowsItsOwnWeatherOnTheRunningHomePage() throws InterruptedException {
        AppSettings.putString("weatherCity", "istanbul");
        Main main = start(Main.class);
        waitUntilShown(main.findViewById(R.id.weatherView));

        ManageHome home = start(ManageHome.class);
        tapRow(home, R.id.prefWeatherCity);
        ((EditAlertView) ShadowDialog.getLatestDialog()).editText.setText("Tokyo");
        choose(home.getString(R.string.okey));
        TextView temp = main.findViewById(R.id.weTemp);
        for (int i = 0; i < 500 && !temp.getText().toString().equals("17C"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("17C", temp.getText().toString());
        assertEquals("Tokyo", ((TextView) main.findViewById(R.id.weCity)).getText().toString());
    }

    static void waitUntilShown(View view) {
        for (int i = 0; i < 200 && view.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void cityRowSavesAndBroadcastsACityAndIgnoresAnEmptyOne() {
        ManageHome home = start(ManageHome.class);
        tapRow(home, R.id.prefWeatherCity);
        ((EditAlertView) ShadowDialog.getLatestDialog()).editText.setText("Paris");
        choose(home.getString(R.string.okey));
        assertEquals("Paris", AppSettings.getString("weatherCity", null));
        assertTrue(broadcastSent(IntentActions.weatherCityChange));

        shadowOf(app).clearBroadcastIntents();
        tapRow(home, R.id.prefWeatherCity);
        choose(home.getString(R.string.okey));
        assertEquals("Paris", AppSettings.getString("weatherCity", null));
        assertFalse(broadcastSent(IntentActions.weatherCityChange));
    }
}
