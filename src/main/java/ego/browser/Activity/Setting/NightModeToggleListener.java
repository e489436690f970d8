/*
 * Switching on applies the night theme through ThemeManager, and switching off restores the saved
 * theme. The early return keeps the two calls exclusive, so exactly one runs for each toggle.
 */
package ego.browser.Activity.Setting;

import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.Settings.ToggleListener;

final class NightModeToggleListener implements ToggleListener {
    final Settings settings;

    NightModeToggleListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onToggle(boolean newValue) {
        if (newValue) {
            ThemeManager.getInstance().applyNightTheme();
            return;
        }
        ThemeManager.getInstance().restoreSavedTheme();
    }
}
