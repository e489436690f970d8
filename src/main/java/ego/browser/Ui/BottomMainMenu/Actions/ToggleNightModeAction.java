/*
 * Toggles between day and night mode. It flips the night-mode setting and either restores the
 * saved theme or applies the night theme. It then posts a DayModeRunnable or NightModeRunnable for
 * the browser 50 ms later.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import android.os.Handler;

import ego.browser.Core.AppSettings;
import ego.browser.Core.DayModeRunnable;
import ego.browser.Core.NightModeRunnable;
import ego.browser.Theme.ThemeManager;

public final class ToggleNightModeAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        if (AppSettings.getInstance().isNightMode()) {
            AppSettings.getInstance().setNightMode(false);
            ThemeManager.getInstance().restoreSavedTheme();

            // new Handler() binds to the calling thread's Looper, so the runnable runs on that
            // thread after the setting and theme have already changed.
            new Handler().postDelayed(new DayModeRunnable(browser), 50);

            return;
        }

        if (!AppSettings.getInstance().isNightMode()) {
            AppSettings.getInstance().setNightMode(true);
            ThemeManager.getInstance().applyNightTheme();
            new Handler().postDelayed(new NightModeRunnable(browser), 50);

            return;
        }
    }
}
