/*
 * Receiver that Themes registers for the theme added or removed broadcast; any such broadcast
 * rebinds the grid so it reflects ThemeManager's current themes.
 */
package ego.browser.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ThemesReceiver extends BroadcastReceiver
{
    final Themes themes;

    ThemesReceiver(Themes themes)
    {
        this.themes = themes;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        this.themes.refreshGrid();
    }
}
