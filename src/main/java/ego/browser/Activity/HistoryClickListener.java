/*
 * Opens the tapped history entry's URL through uiController, with both addTab flags false, and
 * then finishes the History screen.
 */
package ego.browser.Activity;

import android.view.View;

import ego.browser.App;
import ego.browser.Model.HistoryModel;

final class HistoryClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final HistoryModel model;

    HistoryClickListener(HistoryAdapter adapter, HistoryModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        ((App) this.adapter.activity.getApplication()).uiController.addTab(false, false, this.model.getUrl());
        // Finishing follows addTab, so the URL is handed over before the activity closes.
        this.adapter.activity.finish();
    }
}
