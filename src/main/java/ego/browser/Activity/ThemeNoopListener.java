/*
 * Click listener for the locked-theme delete overlay that takes no action, so taps on it are
 * absorbed.
 */
package ego.browser.Activity;

import android.view.View;

final class ThemeNoopListener implements View.OnClickListener
{
    final ThemesAdapter adapter;

    ThemeNoopListener(ThemesAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {

    }
}
