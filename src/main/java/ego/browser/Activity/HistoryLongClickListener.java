package ego.browser.Activity;

import android.view.View;

import ego.browser.Model.HistoryModel;

final class HistoryLongClickListener implements View.OnLongClickListener {
    final HistoryAdapter adapter;
    final HistoryModel model;

    HistoryLongClickListener(HistoryAdapter HistoryAdapter, HistoryModel HistoryModel) {
        this.adapter = HistoryAdapter;
        this.model = HistoryModel;
    }

    /**
     * Hands the menu off to History.showItemMenu and returns true, so no click follows the long
     * press.
     */
    @Override
    public final boolean onLongClick(View v) {
        this.adapter.activity.showItemMenu(this.model);
        return true;
    }
}
