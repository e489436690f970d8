/*
 * Runs when an item in the delete-all dialog is chosen. If its text is the localized delete
 * string, it empties both of the History activity's lists, removes every stored HistoryModel,
 * redraws the list, shows the empty message and a notice.
 */
package ego.browser.Activity;

import android.view.View;

import ego.browser.Model.HistoryModel;
import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

final class HistoryDeleteAllListener implements ItemClickListener {
    final HistoryToolBarListener toolBarListener;

    HistoryDeleteAllListener(HistoryToolBarListener historyToolBarListener) {
        this.toolBarListener = historyToolBarListener;
    }

    @Override
    public final void onClick(String buttonText) {
        if (buttonText.equals(this.toolBarListener.activity.getLocalizedString(R.string.delete))) {
            // Both models and items are cleared so the in-memory lists match the emptied store.
            // Clearing only the stored records would leave rows on screen.
            this.toolBarListener.activity.models.clear();
            this.toolBarListener.activity.items.clear();
            HistoryModel.deleteAll(HistoryModel.class);
            // The notify comes after the clears, so the adapter redraws from an empty items list
            // and shows zero rows.
            this.toolBarListener.activity.adapter.notifyDataSetChanged();
            // Shows the empty message for the now empty list.
            this.toolBarListener.activity.emptyInfo.setVisibility(View.VISIBLE);
            this.toolBarListener.activity.showToast(this.toolBarListener.activity.getLocalizedString(R.string.deleted));
        }
    }
}
