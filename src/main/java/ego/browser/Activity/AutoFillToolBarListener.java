/*
 * Toolbar actions for AutoFillManage: back closes the screen, and delete opens a confirmation
 * dialog with two items.
 */
package ego.browser.Activity;

import ego.browser.R;
import ego.browser.Ui.Dialog.ListAlertView;
import ego.browser.Ui.ToolBar.ToolBarClickListener;

final class AutoFillToolBarListener implements ToolBarClickListener
{
    final AutoFillManage autoFill;

    AutoFillToolBarListener(AutoFillManage autoFill)
    {
        this.autoFill = autoFill;
    }

    @Override
    public final void onBackClicked()
    {
        autoFill.finish();
    }

    @Override
    public final void onDeleteClicked()
    {
        ListAlertView listAlertView = new ListAlertView(this.autoFill);
        listAlertView.setTitle(this.autoFill.getLocalizedString(R.string.delete_all));
        // Items are Cancel then Delete; AutoFillDeleteConfirmListener matches by text, so these
        // labels must be the same localized strings it compares against.
        listAlertView.setItems(new String[]{this.autoFill.getLocalizedString(R.string.cancel), this.autoFill.getLocalizedString(R.string.delete)});
        listAlertView.itemClickListener = new AutoFillDeleteConfirmListener(this);
        listAlertView.show();
    }
}
