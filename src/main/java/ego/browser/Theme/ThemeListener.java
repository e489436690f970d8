package ego.browser.Theme;

/**
 * Listener interface to catch theme changed event
 */
public interface ThemeListener
{
    /**
     * Called by ThemeChangeReceiver each time a themeChanged broadcast arrives.
     */
    void onThemeChanged();
}
