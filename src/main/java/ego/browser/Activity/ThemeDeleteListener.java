/*
 * Delete button handler for a theme tile: for an unlocked theme it starts the system ACTION_DELETE
 * activity for the theme's package, and a locked theme is ignored.
 */
package ego.browser.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ego.browser.Theme.ThemeColors;

final class ThemeDeleteListener implements View.OnClickListener
{
    final ThemesAdapter adapter;
    final ThemeColors theme;

    ThemeDeleteListener(ThemesAdapter adapter, ThemeColors theme)
    {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public final void onClick(View view)
    {
        // Installed themes are packages of their own: ask the system to uninstall them
        if(!theme.locked) {
            Intent i = new Intent(Intent.ACTION_DELETE);
            // The data URI takes the form package:<name>, which is how ACTION_DELETE identifies
            // the package to remove.
            i.setData(Uri.parse("package:" + theme.packageName));
            adapter.themes.startActivity(i);
        }
    }
}
