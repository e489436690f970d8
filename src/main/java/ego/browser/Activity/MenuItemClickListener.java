/*
 * Click listener set on each menu item row view; its onClick takes no action and it holds only the
 * adapter.
 */
package ego.browser.Activity;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener
{
    final MenuItemsAdapter adapter;

    MenuItemClickListener(MenuItemsAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v)
    {

    }
}
