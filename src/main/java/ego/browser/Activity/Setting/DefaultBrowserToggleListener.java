/*
 * Turning the switch on asks for this app to become the default browser through
 * Settings.requestDefaultBrowser. Turning it off clears this package's preferred-activity
 * defaults.
 */
package ego.browser.Activity.Setting;

import ego.browser.Ui.Settings.ToggleListener;

final class DefaultBrowserToggleListener implements ToggleListener {
    final Settings settings;

    DefaultBrowserToggleListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onToggle(boolean newValue) {
        if (newValue) {
            Settings.requestDefaultBrowser(this.settings);
        } else {
            Settings.clearDefaultBrowser(this.settings);
        }
    }
}
