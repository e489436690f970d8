package ego.browser.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Get more themes" tap: opens the store's search for theme packages.
 */
final class MoreThemesClickListener implements View.OnClickListener
{
    final Themes themes;

    MoreThemesClickListener(Themes themes)
    {
        this.themes = themes;
    }

    @Override
    public final void onClick(View view)
    {
        // If no app handles the market: URI, the tap does nothing.
        try {
            this.themes.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=Ego Browser Theme")));
        } catch (ActivityNotFoundException e) {
        }
    }
}
