package ego.browser.Activity;

import ego.browser.Ui.ToolBar.ToolBarClickListener;

/**
 * Add-ons screen toolbar. Back closes the screen; the delete button has no action.
 */
final class ManageAddonsToolBarListener implements ToolBarClickListener
{
    final ManageAddons addons;

    ManageAddonsToolBarListener(ManageAddons addons)
    {
        this.addons = addons;
    }

    @Override
    public final void onBackClicked()
    {
        this.addons.finish();
    }

    @Override
    public final void onDeleteClicked()
    {

    }
}
