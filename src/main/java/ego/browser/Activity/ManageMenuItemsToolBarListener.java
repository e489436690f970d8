/*
 * Toolbar actions for ManageMenuItems: back finishes the activity, while the delete button has no
 * action on this screen.
 */
package ego.browser.Activity;

import ego.browser.Ui.ToolBar.ToolBarClickListener;

final class ManageMenuItemsToolBarListener implements ToolBarClickListener
{
    final ManageMenuItems activity;

    ManageMenuItemsToolBarListener(ManageMenuItems activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked()
    {
        this.activity.finish();
    }

    @Override
    public final void onDeleteClicked()
    {

    }
}
