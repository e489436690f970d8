/*
 * Robolectric tests of the home page's weather strip against the local Backend. Each test saves a
 * city, starts Main and polls until the strip is visible, then checks the text and icon shown.
 * Other checks cover three behaviours: a cached answer spares a second request until it expires,
 * the ManageHome toggle hides or reloads only the strip on screen through the bus, and condition
 * codes pick icons. Request counts come from the Backend's log, which outlives each test, so they
 * are compared against a count taken earlier.
 */
package ego.browser.Ui.TabView.HomeView.WeatherView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import ego.browser.Activity.Main;
import ego.browser.Activity.Setting.ManageHome;
import ego.browser.App;
import ego.browser.Core.AppSettings;
import ego.browser.Core.BrowserUiController;
import ego.browser.FirstRunDoneApp;
import ego.browser.Model.Rest.WeatherResponse;
import ego.browser.R;
import ego.browser.StandInApp;
import ego.browser.Ui.TabView.BrowserTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = FirstRunDoneApp.class)
public class HomeWeatherTest {

    /**
     * Clearing the static response makes the first strip of every test ask the Backend again.
     */
    @Before
    public void nothingCachedYet() {
        // The cache lives for the process; each test starts as a fresh process would.
        WeatherCache.getInstance().response = null;
    }

    /**
     * Counts requests for exactly this path; the log spans every test in the JVM, so callers
     * compare against an earlier count rather than an absolute number.
     */
    static int asked(String path) {
        return Collections.frequency(StandInApp.backend().requests, path);
    }

    static Main startMainAndWaitForWeather() throws InterruptedException {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Its own answer, not one left in flight by the case before, shows the strip.
        View strip = main.findViewById(R.id.weatherView);
        // The real sleep gives time to work outside the main looper, while idleFor runs what was
        // posted to it. The loop ends when the strip is visible or 10 seconds pass, and callers
        // assert visibility themselves.
        long end = System.currentTimeMillis() + 10000;
        while (strip.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return main;
    }

    /**
     * Reads, through the shadow, which drawable resource the icon was created from, so icons are
     * compared by resource id.
     */
    static int iconOf(WeatherView view) {
        return shadowOf(view.weatherIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stripFetchesSavedCityOnceThenUsesCacheAndOpensManageHome() throws Exception {
        AppSettings.putString("weatherCity", "paris");
        // Taken before Main starts, so before + 1 later means exactly one request for this test's
        // strips.
        int before = asked("/weatApi/getCurTemp/paris");
        Main main = startMainAndWaitForWeather();
        WeatherView weather = main.findViewById(R.id.weatherView);
        assertEquals(View.VISIBLE, weather.getVisibility());
        assertEquals("Paris", weather.cityView.getText().toString());
        assertEquals("21C", weather.tempView.getText().toString());
        assertEquals(R.drawable.icon_we_sun, iconOf(weather));

        // A new home tab shows the cached answer without asking again.
        BrowserUiController controller = ((App) main.getApplication()).uiController;
        controller.addTab(true, false, null);
        // The new strip fills from the cache, so a short idle is enough and no polling is needed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        WeatherView second = controller.currentTab.homeView.findViewById(R.id.weatherView);
        assertTrue(second != weather);
        assertEquals("Paris", second.cityView.getText().toString());
        assertEquals(View.VISIBLE, second.getVisibility());
        // Still one request: the second strip did not ask the Backend.
        assertEquals(before + 1, asked("/weatApi/getCurTemp/paris"));

        second.performClick();
        assertEquals(ManageHome.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once the cache time has passed, the next home tab asks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        controller.addTab(true, false, null);
        // Polled because this request goes to the Backend and is answered later, unlike the cached
        // read.
        waitFor(() -> asked("/weatApi/getCurTemp/paris") == before + 2);
    }

    /**
     * At most 300 turns of 10 ms sleep plus 30 ms looper time; the final assert makes a condition
     * never met fail the test instead of passing silently.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void homePageOffScreenHearsNoBusAndCatchesUpWhenShownAgain() throws Exception {
        AppSettings.putString("weatherCity", "paris");
        Main main = startMainAndWaitForWeather();
        WeatherView first = main.findViewById(R.id.weatherView);
        BrowserUiController controller = ((App) main.getApplication()).uiController;
        controller.addTab(true, false, null);
        BrowserTab secondTab = controller.currentTab;
        WeatherView second = secondTab.homeView.findViewById(R.id.weatherView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));

        // Weather off reaches the home page on screen only.
        ManageHome manageHome = Robolectric.buildActivity(ManageHome.class).setup().get();
        View toggleRow = manageHome.findViewById(R.id.prefWeather).findViewById(R.id.wrapperLay);
        // Weather starts on, so this first click turns it off.
        toggleRow.performClick();
        // No idle comes before this check: the on-screen strip hides during the click itself.
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(View.VISIBLE, first.getVisibility());

        // Closing the second tab shows the first again: it takes up the setting, then hears the bus.
        controller.onTabClosed(secondTab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, first.getVisibility());
        // Turning weather back on now reaches the first strip, whose tab is on screen, and not the
        // closed second one.
        toggleRow.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void manageHomeToggleHidesAndReloadsStripThroughBus() throws Exception {
        AppSettings.putString("weatherCity", "oslo");
        Main main = startMainAndWaitForWeather();
        WeatherView weather = main.findViewById(R.id.weatherView);
        assertEquals(View.VISIBLE, weather.getVisibility());

        ManageHome manageHome = Robolectric.buildActivity(ManageHome.class).setup().get();
        View toggleRow = manageHome.findViewById(R.id.prefWeather).findViewById(R.id.wrapperLay);
        toggleRow.performClick();
        assertEquals(View.GONE, weather.getVisibility());

        toggleRow.performClick();
        // The strip shows again only after this idle lets the reload's posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals(View.VISIBLE, weather.getVisibility());
        assertEquals("Oslo", weather.cityView.getText().toString());
        // Oslo is used to show a temperature below zero.
        assertEquals("-4C", weather.tempView.getText().toString());
    }

    @Test
    public void errAnswerShowsCityError() throws Exception {
        // A city that gets an error answer: the strip still shows, with the error text where the
        // city name goes.
        AppSettings.putString("weatherCity", "atlantis");
        Main main = startMainAndWaitForWeather();
        WeatherView weather = main.findViewById(R.id.weatherView);
        assertEquals(View.VISIBLE, weather.getVisibility());
        assertEquals("City error", weather.cityView.getText().toString());
    }

    @Test
    public void conditionCodeSelectsIcon() throws Exception {
        // The strip only has to exist; each icon below comes from feeding a WeatherResponse
        // straight to the callback, bypassing the Backend.
        Main main = startMainAndWaitForWeather();
        WeatherView weather = main.findViewById(R.id.weatherView);
        // Pairs of condition code and expected drawable; 999, matching none of the other codes,
        // expects the cloud icon.
        int[][] codeToIcon = {
                {114, R.drawable.icon_we_rain_light}, {121, R.drawable.icon_we_sun},
                {115, R.drawable.icon_we_rain}, {117, R.drawable.icon_we_snow},
                {118, R.drawable.icon_we_dust}, {112, R.drawable.icon_we_storm},
                {113, R.drawable.icon_we_rain_snowy}, {116, R.drawable.icon_we_snow_light},
                {999, R.drawable.icon_we_cloud},
        };
        for (int[] pair : codeToIcon) {
            WeatherResponse response = new WeatherResponse();
            // Only c changes between rounds, so each round differs in the condition code alone.
            response.code = "ok";
            response.c = pair[0];
            new WeatherCallbackImpl(weather).onWeatherLoaded(response);
            // Lets any update the callback posts to the main looper run before the icon is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            // The message names the code, so a failure says which pair broke.
            assertEquals("code " + pair[0], pair[1], iconOf(weather));
        }
    }
}
