package ego.browser.Activity;

import ego.browser.Ui.ToolBar.ToolBarClickListener;

/**
 * Menu items screen toolbar. Back closes the screen; the delete button has no action.
 */
final class ManageMenuItemsToolBarListener implements ToolBarClickListener
{
    final ManageMenuItems items;

    ManageMenuItemsToolBarListener(ManageMenuItems items)
    {
        this.items = items;
    }

    @Override
    public final void onBackClicked()
    {
        this.items.finish();
    }

    @Override
    public final void onDeleteClicked()
    {

    }
}
