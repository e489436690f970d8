/*
 * Passes a long press on a history row to the History activity's showItemMenu, along with that
 * row's entry.
 */
package ego.browser.Activity;

import android.view.View;

import ego.browser.Model.HistoryModel;

final class HistoryLongClickListener implements View.OnLongClickListener {
    final HistoryAdapter adapter;
    final HistoryModel model;

    HistoryLongClickListener(HistoryAdapter adapter, HistoryModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View v) {
        this.adapter.activity.showItemMenu(this.model);
        // Returning true consumes the press, so the row's click listener does not also open the
        // entry.
        return true;
    }
}
