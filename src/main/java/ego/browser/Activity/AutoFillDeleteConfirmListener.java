/*
 * Handles the choice made in the delete-all dialog opened by AutoFillToolBarListener, matching the
 * tapped item's text against localized strings.
 */
package ego.browser.Activity;

import android.view.View;

import ego.browser.Model.AutoFillModel;
import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

final class AutoFillDeleteConfirmListener implements ItemClickListener
{
    final AutoFillToolBarListener listener;

    AutoFillDeleteConfirmListener(AutoFillToolBarListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(String itemText)
    {
        // On Delete, the in-memory list is cleared, all stored AutoFillModel records are deleted,
        // the list is redrawn, and the empty notice and a toast are shown; Cancel leaves
        // everything as it is.
        if(itemText.equals(this.listener.autoFill.getLocalizedString(R.string.delete))) {
            this.listener.autoFill.models.clear();
            AutoFillModel.deleteAll(AutoFillModel.class);
            this.listener.autoFill.adapter.notifyDataSetChanged();
            this.listener.autoFill.emptyInfo.setVisibility(View.VISIBLE);
            this.listener.autoFill.showToast(this.listener.autoFill.getLocalizedString(R.string.deleted));
        }
        if(itemText.equals(this.listener.autoFill.getLocalizedString(R.string.cancel))) {

        }
    }
}
