package ego.browser.Activity;

import android.content.res.Resources;

import ego.browser.App;
import ego.browser.Model.HistoryModel;
import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

final class HistoryMenuClickListener implements ItemClickListener {
    final History activity;
    final Resources resources;
    final HistoryModel model;

    HistoryMenuClickListener(History history, Resources resources, HistoryModel model) {
        this.activity = history;
        this.resources = resources;
        this.model = model;
    }

    /**
     * The chosen item is matched by its text, so it must equal the open_in_bg_tab string. The
     * second addTab flag is true, unlike a plain row click.
     */
    @Override
    public final void onClick(String buttonText) {
        if (buttonText.equals(this.resources.getString(R.string.open_in_bg_tab))) {
            ((App) this.activity.getApplication()).uiController.addTab(false, true, this.model.getUrl());
        }
    }
}
