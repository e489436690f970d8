/*
 * Tapping a theme tile applies that theme through ThemeManager and closes the themes screen with a
 * fade; tapping the already selected theme does nothing.
 */
package ego.browser.Activity;

import android.view.View;

import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;

final class ThemeClickListener implements View.OnClickListener
{
    final ThemesAdapter adapter;
    final ThemeColors theme;

    ThemeClickListener(ThemesAdapter adapter, ThemeColors theme)
    {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public final void onClick(View view)
    {
        if(!this.theme.selected) {
            ThemeManager.getInstance().applyTheme(this.theme);
            this.adapter.themes.finish();
            // overridePendingTransition is called right after finish so the fade replaces the
            // default exit animation.
            this.adapter.themes.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
