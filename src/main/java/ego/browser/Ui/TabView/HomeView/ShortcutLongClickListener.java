/*
 * On a long press of a shortcut cell, shows a menu dialog offering open, open in a background tab
 * and delete. The label the user picks goes to a ShortcutMenuListener bound to the same shortcut.
 */
package ego.browser.Ui.TabView.HomeView;

import android.content.res.Resources;
import android.view.View;

import ego.browser.Model.ShortcutModel;
import ego.browser.R;
import ego.browser.Ui.Dialog.ListAlertView;

final class ShortcutLongClickListener implements View.OnLongClickListener {
    final ShortcutAdapter adapter;
    final ShortcutModel model;

    ShortcutLongClickListener(ShortcutAdapter paramShortcutAdapter, ShortcutModel paramShortcutModel) {
        adapter = paramShortcutAdapter;
        model = paramShortcutModel;
    }

    public final boolean onLongClick(View paramView) {
        ShortcutHomeView homeView = adapter.homeView;
        Resources resources = homeView.context.getResources();
        ListAlertView dialog = new ListAlertView(homeView.context);
        dialog.setTitle(resources.getString(R.string.menu)).show();
        dialog.setItems(new String[]{resources.getString(R.string.homeview_shortcut_long_click_open), resources.getString(R.string.homeview_shortcut_long_click_open_in_bg_tab), resources.getString(R.string.homeview_shortcut_long_click_delete)});
        // The listener matches choices by label text, so it gets the same Resources these labels
        // were read from.
        dialog.itemClickListener = new ShortcutMenuListener(homeView, resources, model);
        // Returning true consumes the long press, so the cell's tap listener does not also fire.
        return true;
    }
}
