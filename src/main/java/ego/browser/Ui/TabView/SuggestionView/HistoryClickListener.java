/*
 * Opens one history entry's URL in a tab when its row is tapped. The adapter makes a fresh
 * instance for the bound entry each time it fills a history row.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.view.View;

import ego.browser.Model.HistoryModel;

final class HistoryClickListener implements View.OnClickListener {
    final HistoryModel model;
    final SuggestionAdapter adapter;

    HistoryClickListener(SuggestionAdapter adapter, HistoryModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        adapter.uiController.loadUrlInTab(model.getUrl());
    }
}
