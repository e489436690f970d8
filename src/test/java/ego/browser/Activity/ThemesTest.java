/*
 * Drives the Themes screen and ThemeManager through the real UI, with fake theme packages from
 * ThemePackage. Each test opens Main, starts Themes through the UI controller and builds it from
 * the started intent, then reads grid cells by adapter position after draining the main looper.
 * The tests cover: the grid's order and its current-theme mark; applying a theme and saving its
 * name through AppSettings; edit mode's uninstall intents; the store link; repainting; reloading
 * on package install and removal; night mode; and defaults for incomplete packages. ThemeManager
 * is a shared singleton, so some tests set its state by reloading or applying themes on it
 * directly.
 */
package ego.browser.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import ego.browser.App;
import ego.browser.FirstRunDoneApp;
import ego.browser.R;
import ego.browser.Activity.Setting.Settings;
import ego.browser.Core.AppSettings;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The application class is FirstRunDoneApp; openThemes casts it to App to reach its uiController.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FirstRunDoneApp.class)
public class ThemesTest {
    /**
     * Package names for the fake theme packages that the tests install.
     */
    static final String BLUE = "ego.browser.themes.blue";
    static final String PIC = "ego.browser.themes.pic";

    Application app;
    /**
     * Set by openThemes; tests read it to check that Main is repainted after a theme is tapped.
     */
    Main main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Pairs up alternating key/value arguments, so strings("themeName", "Blue") gives
     * {themeName=Blue}. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    static Map<String, String> strings(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    static void idle() {
        // Runs every queued main-looper task, such as broadcast handling and RecyclerView layout,
        // so assertions see the settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Main up, then Themes opened the way the bottom menu's action opens it. */
    Themes openThemes() {
        // Main has to be up so the controller has an activity to start Themes from.
        main = Robolectric.buildActivity(Main.class).setup().get();
        ((App) app).uiController.openActivity(Themes.class);
        // Themes is built from the exact intent the app sent, taken from Main's started
        // activities.
        Intent intent = shadowOf(main).getNextStartedActivity();
        Themes themes = Robolectric.buildActivity(Themes.class, intent).setup().get();
        idle();
        return themes;
    }

    static ThemeViewHolder cell(Themes themes, int position) {
        // Idles first so the RecyclerView has laid out; a position with no bound holder gives
        // null.
        idle();
        return (ThemeViewHolder) themes.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // A DOWN then UP at the same point and time form a click through the view's touch
        // handling, which performClick would skip.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static int color(View view) {
        // Works only for views whose background is a ColorDrawable; any other background throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void gridShowsStandardGrayThenInstalledThemesWithTheCurrentOneMarked() {
        ThemePackage.install(app, BLUE, strings("themeName", "Blue", "mainBg", "#0000ff"), null);
        Drawable picture = new ColorDrawable(Color.GREEN);
        ThemePackage.install(app, PIC, strings("themeName", "Pic", "mainBg", "bg_main"), picture);
        Themes themes = openThemes();

        // Two built-in themes come first, then the two installed packages.
        assertEquals(4, themes.recyclerView.getAdapter().getItemCount());
        String[] names = {"Standard", "Gray", "Blue", "Pic"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], cell(themes, i).nameText.getText().toString());
            // By default only position 0, Standard, is current, so only its overlay shows.
            assertEquals(i == 0, cell(themes, i).overlay.getVisibility() == View.VISIBLE);
        }
        // The mainBg string "#0000ff" is parsed into Color.BLUE for the swatch.
        assertEquals(Color.BLUE, color(cell(themes, 2).image));
        // The mainBg value "bg_main" names a drawable, so the swatch shows the very object
        // installed.
        assertSame(picture, cell(themes, 3).image.getBackground());
    }

    @Test
    public void tappingAThemeRepaintsOpenScreensSavesItAndKeepsItOverARestart() {
        Themes themes = openThemes();
        // Position 1 is the built-in Gray.
        cell(themes, 1).image.performClick();
        idle();

        // Choosing a theme closes Themes, yet its still-open view is repainted too.
        assertTrue(themes.isFinishing());
        assertEquals("Gray", AppSettings.getUsingThemeName());
        assertEquals(Color.parseColor("#444444"), color(main.findViewById(R.id.mainBg)));
        assertEquals(Color.parseColor("#444444"), color(themes.findViewById(R.id.mainBg)));

        ThemeManager.getInstance().reloadThemes(); // what App.onCreate does on the next start
        assertEquals("Gray", ThemeManager.getInstance().currentTheme.themeName);
        // themes.get(1) is Gray; after the reload its selected flag comes from the saved name.
        assertTrue(ThemeManager.getInstance().themes.get(1).selected);
    }

    @Test
    public void tappingAPictureThemeShowsItsDrawableBehindMain() {
        ThemePackage.install(app, PIC, strings("themeName", "Pic", "mainBg", "bg_main"),
                new ColorDrawable(Color.GREEN));
        Themes themes = openThemes();
        // With one package installed, it sits at position 2 after the two built-ins.
        cell(themes, 2).image.performClick();
        idle();

        assertEquals("Pic", AppSettings.getUsingThemeName());
        // Main's mainBg is an ImageView, which holds a drawable when a picture theme is in use.
        assertNotNull(((ImageView) main.findViewById(R.id.mainBg)).getDrawable());
    }

    @Test
    public void deleteButtonSwitchesEditModeWhereOnlyInstalledThemesAskToUninstall() {
        ThemePackage.install(app, BLUE, strings("themeName", "Blue"), null);
        Themes themes = openThemes();
        tap(themes.toolBar.findViewById(R.id.deleteButton));

        assertTrue(themes.editMode);
        // In edit mode a built-in theme shows deleteLayoutAlt in place of deleteLayout.
        assertEquals(View.VISIBLE, cell(themes, 0).deleteLayoutAlt.getVisibility());
        assertEquals(View.INVISIBLE, cell(themes, 0).deleteLayout.getVisibility());
        assertEquals(View.VISIBLE, cell(themes, 2).deleteLayout.getVisibility());

        cell(themes, 0).deleteLayoutAlt.performClick();
        // Tapping a built-in theme's alternate layout starts nothing.
        assertNull(shadowOf(themes).getNextStartedActivity());
        cell(themes, 2).deleteLayout.performClick();
        Intent uninstall = shadowOf(themes).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The uninstall intent addresses the theme package by a package: URI.
        assertEquals("package:" + BLUE, uninstall.getDataString());

        // In edit mode, back only leaves edit mode and does not finish the screen.
        themes.onBackPressed();
        assertFalse(themes.editMode);
        assertEquals(View.INVISIBLE, cell(themes, 2).deleteLayout.getVisibility());
        assertFalse(themes.isFinishing());
    }

    @Test
    public void getMoreThemesOpensTheStoreSearch() {
        Themes themes = openThemes();
        themes.findViewById(R.id.getMoreThemeTextView).performClick();
        Intent intent = shadowOf(themes).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("market://search?q="));

        shadowOf(app).checkActivities(true); // no app takes the market: address
        themes.findViewById(R.id.getMoreThemeTextView).performClick();
        // The unresolvable start must be handled by the screen: no crash and nothing recorded as
        // started.
        assertNull(shadowOf(themes).getNextStartedActivity());
    }

    @Test
    public void aClosedScreenIsNoLongerRepaintedByAThemeChange() {
        // Each screen is paired, by index, with the view holding its themed background.
        Class<?>[] screens = {Main.class, Themes.class, ManageMenuItems.class, ManageAddons.class, Settings.class};
        int[] backgrounds = {R.id.mainBg, R.id.mainBg, R.id.backgroundLayForMainBgColor,
                R.id.backgroundLayForMainBgColor, R.id.backgroundLayForMainBgColor};
        View[] closed = new View[screens.length];
        for (int i = 0; i < screens.length; i++) {
            ActivityController<? extends android.app.Activity> screen =
                    Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class)).setup();
            closed[i] = screen.get().findViewById(backgrounds[i]);
            // Each screen is destroyed before the theme changes, so it should no longer respond to
            // the change.
            screen.pause().stop().destroy();
        }
        ThemeManager.getInstance().applyTheme(ThemeManager.getInstance().themes.get(1)); // Gray
        idle();
        // The closed screens keep #efefef rather than taking Gray's #444444.
        for (View background : closed) assertEquals(Color.parseColor("#efefef"), color(background));
    }

    @Test
    public void installingAndRemovingAThemePackageReloadsTheOpenGridAndKeepsTheChoice() {
        Themes first = openThemes();
        // Gray is chosen first so the test can check that the choice survives the package changes.
        cell(first, 1).image.performClick(); // Gray
        idle();
        // A second Themes, built without an intent, stays open to observe the reload.
        Themes themes = Robolectric.buildActivity(Themes.class).setup().get();

        ThemePackage.install(app, BLUE, strings("themeName", "Blue"), null);
        // Lets the package-added broadcast and the grid reload run.
        idle();
        // Standard, Gray, then the new Blue.
        assertEquals(3, themes.recyclerView.getAdapter().getItemCount());
        assertEquals("Blue", cell(themes, 2).nameText.getText().toString());
        assertEquals("Gray", ThemeManager.getInstance().currentTheme.themeName);
        // Gray keeps its mark at position 1 after the reload.
        assertEquals(View.VISIBLE, cell(themes, 1).overlay.getVisibility());

        ThemePackage.remove(app, BLUE);
        idle();
        assertEquals(2, themes.recyclerView.getAdapter().getItemCount());
        // No holder exists at position 2 once Blue is gone.
        assertNull(cell(themes, 2));
    }

    @Test
    public void nightModeOffAfterTheThemeInUseIsRemovedGivesStandard() {
        ThemePackage.install(app, BLUE, strings("themeName", "Blue"), null);
        // Blue, at position 2, becomes the theme in use.
        cell(openThemes(), 2).image.performClick();
        ThemePackage.remove(app, BLUE);
        idle();
        View nightRow = Robolectric.buildActivity(Settings.class).setup().get()
                .findViewById(R.id.prefNightMode).findViewById(R.id.wrapperLay);
        // Two clicks on the night-mode row turn night mode on and then off again.
        nightRow.performClick();
        nightRow.performClick();
        // The saved Blue no longer exists, so turning night mode off falls back to Standard.
        assertEquals("Standard", ThemeManager.getInstance().currentTheme.themeName);
    }

    @Test
    public void savedNameChoosesTheThemeWithStandardAsFallbackAndNightModeOverAll() {
        ThemeManager tm = ThemeManager.getInstance();
        // Each block saves a name, reloads, and checks which theme becomes current.
        AppSettings.setUsingThemeName("Gray");
        tm.reloadThemes();
        assertSame(tm.themes.get(1), tm.currentTheme);

        AppSettings.setUsingThemeName("No such theme");
        // An unknown saved name falls back to Standard.
        tm.reloadThemes();
        assertEquals("Standard", tm.currentTheme.themeName);

        AppSettings.setUsingThemeName("Gray");
        AppSettings.setNightMode(true);
        tm.reloadThemes();
        // Night mode wins over the saved Gray, and no theme in the list is marked selected.
        assertEquals("Night", tm.currentTheme.themeName);
        for (ThemeColors theme : tm.themes) assertFalse(theme.selected);
    }

    @Test
    public void aThemePackageWithoutAColourStringGetsDarkGrey() {
        // BLUE has a colour but no name; PIC has a name but no colour.
        ThemePackage.install(app, BLUE, strings("mainBg", "#0000ff"), null);
        ThemePackage.install(app, PIC, strings("themeName", "Pic"), null);
        idle();
        ThemeColors blue = null, pic = null;
        for (ThemeColors theme : ThemeManager.getInstance().themes) {
            if (BLUE.equals(theme.packageName)) blue = theme;
            if (PIC.equals(theme.packageName)) pic = theme;
        }
        // A missing themeName takes the same dark grey string, so the name reads "#444444".
        assertEquals("#444444", blue.themeName);
        assertEquals("#444444", blue.iconBg);
        assertEquals("#0000ff", blue.mainBgColor);
        assertFalse(blue.locked);
        // Without mainBg there is no drawable, so the colour defaults to dark grey.
        assertFalse(pic.usesDrawable);
        assertEquals("#444444", pic.mainBgColor);
    }
}
