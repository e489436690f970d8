/*
 * Handles a tap on a shortcut cell by asking the browser controller to load that shortcut's URL in
 * a tab; the model is fixed when the adapter binds the cell.
 */
package ego.browser.Ui.TabView.HomeView;

import android.view.View;

import ego.browser.Model.ShortcutModel;

final class ShortcutClickListener implements View.OnClickListener {
    final ShortcutAdapter adapter;
    final ShortcutModel model;

    ShortcutClickListener(ShortcutAdapter paramShortcutAdapter, ShortcutModel paramShortcutModel) {
        adapter = paramShortcutAdapter;
        model = paramShortcutModel;
    }

    public final void onClick(View paramView) {
        adapter.homeView.controller.loadUrlInTab(model.getUrl());
    }
}
