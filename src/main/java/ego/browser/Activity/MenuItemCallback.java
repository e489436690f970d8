/*
 * Row-click callback bound to one menu item model; a tap on the row asks ManageMenuItems, through
 * the adapter, to toggle that item.
 */
package ego.browser.Activity;

import ego.browser.Model.MenuItemModel;
import ego.browser.Ui.BottomMainMenu.RowClickCallback;

final class MenuItemCallback implements RowClickCallback
{
    final MenuItemsAdapter adapter;
    final MenuItemModel model;

    MenuItemCallback(MenuItemsAdapter adapter, MenuItemModel model)
    {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onRowClick()
    {
        this.adapter.activity.toggleMenuItem(this.model);
    }
}
