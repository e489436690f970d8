/*
 * Wraps one shared SharedPreferences store behind static getters and setters, each tied to a fixed
 * key and a default that is returned while the key is unset. Every static method reads the static
 * prefs field, so it must be assigned before any of them is called. Writes go through apply(),
 * which updates the in-memory values at once and saves to disk in the background, so a read right
 * after a set already sees the new value.
 */
package ego.browser.Core;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSettings {

    // singleton pattern
    private static AppSettings instance = new AppSettings();
    public static AppSettings getInstance() { return instance; }

    public Context context;

    /**
     * Static and shared by all callers; using any accessor while this is still null throws a
     * NullPointerException.
     */
    public static SharedPreferences prefs;

    // File name of prefs, as PreferenceManager names the package's default preferences
    public String prefsName = "ego.browser_preferences";

    public String separator = "_";

    private AppSettings() { }

    static int textZoom = 80;
    /**
     * Passes straight through to prefs, so a missing key yields defaultValue, and a key stored
     * with another type throws ClassCastException.
     */
    public static String getString(String key, String defaultValue) { return prefs.getString(key, defaultValue); }

    public static void setAdBlockCount(int adBlockCount) {
        prefs.edit().putInt("adBlockCount", adBlockCount).apply();
    }

    public static void setUsingThemeName(String themeName) {
        prefs.edit().putString("usingThemeName", themeName).apply();
    }

    public static void setNightMode(boolean nightMode) {
        prefs.edit().putBoolean("nightMode", nightMode).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean isFirstRun() {
        // True until setFirstRunDone stores false under the same key; no method here sets it back
        // to true.
        return prefs.getBoolean("firstRun", true);
    }

    public static void setFirstRunDone() {
        prefs.edit().putBoolean("firstRun", false).apply();
    }

    public static boolean isDontSaveHistory() {
        return prefs.getBoolean("dontSaveHistory", false);
    }

    public static int getAdBlockCount() {
        return prefs.getInt("adBlockCount", 0);
    }

    public static boolean isAdBlockOpen() {
        // Defaults to true while the key is unset, so ad blocking counts as on until a false value
        // is stored.
        return prefs.getBoolean("adBlockOpen", true);
    }

    public static boolean isDesktopMode() {
        return prefs.getBoolean("desktopMode", false);
    }

    public static int getNewsLimit() {
        return prefs.getInt("newsLimit", 10);
    }

    public static boolean isAutoLoadImages() {
        return prefs.getBoolean("autoLoadImages", true);
    }

    public static boolean isNightMode() {
        return prefs.getBoolean("nightMode", false);
    }

    /**
     * Clears only the flag read by hasRedIconInBottom; the clicked flag written by
     * setRedIconInBottomClicked keeps its value.
     */
    public static void resetRedIconInBottom() {
        prefs.edit().putBoolean("hasRedIconInBottom", false).apply();
    }

    public static boolean hasRedIconInBottom() {
        return prefs.getBoolean("hasRedIconInBottom", false);
    }

    public static void setRedIconInBottomClicked() {
        prefs.edit().putBoolean("redIconInBottomClicked", true).apply();
    }

    public static boolean isRedIconInBottomClicked() {
        return prefs.getBoolean("redIconInBottomClicked", false);
    }

    public static String getUsingThemeName() {
        return prefs.getString("usingThemeName", "Standard");
    }

    public static String getMenuType() {
        // BrowserUiController compares this with "bottom" to decide whether to wire up the bottom
        // main menu, so the default turns that menu on.
        return prefs.getString("menuType", "bottom");
    }

    /**
     * Base address of the app's backend (ads, weather, hosts and font files).
     */
    public static String getApiAddress() {
        return prefs.getString("apiAddress", "http://203.0.113.1:7777");
    }

    /**
     * Address of the search-suggestion service; the query is appended to it.
     */
    public static String getSuggestionAddress() {
        return prefs.getString("suggestionAddress",
                "https://clients1.google.com/complete/search?client=firefox&hl=en&output=toolbar&q=");
    }

}
