/*
 * Holds the broadcast action strings the app sends and listens for, plus one URL-shaped value. All
 * fields are public mutable statics, not constants.
 */
package ego.browser;

public final class IntentActions {

    public static String themeAddedOrRemoved = "ego.browser.intent.THEME_ADDED_OR_REMOVED";
    /**
     * This value ends with a space, so sender and receiver match only if both use this field
     * rather than a retyped string.
     */
    public static String addonAddedOrRemoved = "ego.browser.intent.ADDON_ADDED_OR_REMOVED ";
    public static String themeChanged = "ego.browser.intent.THEME_CHANGED";
    public static String adsChecked = "ego.browser.intent.ADS_CHECKED";
    public static String themeEgoBrowser = "ego.browser.intent.THEME_EGO_BROWSER";
    public static String weatherCityChange = "ego.browser.intent.WEATHER_CITY_CHANGE";
    public static String weatherStatusChange = "ego.browser.intent.WEATHER_STATUS_CHANGE";
    public static String newsStatusChange = "ego.browser.intent.NEWS_STATUS_CHANGE";

    public static String defaultBrowserUrl = "http://EGO_BROWSER:DEFAULT_BROWSER";
    public static String updateUserAgent = "ego.browser.intent.UPDATE_USER_AGENT";
    public static String updateTabControlView = "ego.browser.intent.UPDATE_TAB_CONTROL_VIEW";
    /**
     * This value also ends with a space.
     */
    public static String updateBottomMainMenu = "ego.browser.intent.UPDATE_BOTTOM_MAIN_MENU ";

}
