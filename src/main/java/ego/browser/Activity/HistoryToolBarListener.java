/*
 * Handles the History toolbar. Back finishes the screen, and delete opens a confirmation dialog
 * with a single item whose choice HistoryDeleteAllListener handles.
 */
package ego.browser.Activity;

import ego.browser.R;
import ego.browser.Ui.Dialog.ListAlertView;
import ego.browser.Ui.ToolBar.ToolBarClickListener;

final class HistoryToolBarListener implements ToolBarClickListener {
    final History activity;

    HistoryToolBarListener(History history) {
        this.activity = history;
    }

    @Override
    public final void onBackClicked() {
        this.activity.finish();
    }

    @Override
    public final void onDeleteClicked() {
        ListAlertView dialog = new ListAlertView(this.activity);
        dialog.setTitle(this.activity.getLocalizedString(R.string.delete_all));
        // The item text is the same localized delete string that HistoryDeleteAllListener compares
        // against. Any other text would make that choice do nothing.
        dialog.setItems(new String[]{this.activity.getLocalizedString(R.string.delete)});
        dialog.itemClickListener = new HistoryDeleteAllListener(this);
        dialog.show();
    }
}
