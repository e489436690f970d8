/*
 * Relays the themeChanged broadcast to one ThemeListener. ThemeManager.registerListener creates
 * one of these per listener and registers it for IntentActions.themeChanged. Each
 * notifyThemeChanged call therefore reaches every registered listener through its own receiver.
 */
package ego.browser.Theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

final class ThemeChangeReceiver extends BroadcastReceiver
{
    final ThemeManager manager;
    final ThemeListener listener;

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    ThemeChangeReceiver(ThemeManager manager, ThemeListener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // onReceive runs on the main thread for receivers registered without a handler, so
        // listeners can touch their views directly.
        listener.onThemeChanged();
    }
}
