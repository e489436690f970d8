package ego.browser.Theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ego.browser.IntentActions;

/**
 * Handler class when new theme installed
 */
public class ThemeReceiver extends BroadcastReceiver
{
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Uri data = intent.getData();
        // For a package: URI the scheme-specific part is the bare package name.
        String packageName = data != null ? data.getSchemeSpecificPart() : null;

        //we're interested in themes only
        if (packageName.startsWith("ego.browser.themes"))
        {
            //reload theme manager
            ThemeManager.getInstance().reloadThemes();

            //send an intent to reload any ui elements dependent on themes
            Intent outIntent = new Intent();
            // Themes are reloaded before this broadcast, so receivers see the updated list.
            outIntent.setAction(IntentActions.themeAddedOrRemoved);
            context.sendBroadcast(outIntent);
        }
    }
}
