/*
 * Acts on the label picked from a shortcut's long-press menu: it opens the URL in a tab, opens it
 * in a background tab, or deletes the stored shortcut and refreshes the home views.
 */
package ego.browser.Ui.TabView.HomeView;

import android.content.res.Resources;

import ego.browser.Model.ShortcutModel;
import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

final class ShortcutMenuListener implements ItemClickListener {
    final ShortcutModel model;
    final ShortcutHomeView homeView;
    final Resources resources;

    ShortcutMenuListener(ShortcutHomeView paramShortcutHomeView, Resources paramResources, ShortcutModel paramShortcutModel) {
        homeView = paramShortcutHomeView;
        resources = paramResources;
        model = paramShortcutModel;
    }

    /**
     * Labels are compared with freshly read strings, so they must match the ones
     * ShortcutLongClickListener put in the dialog; a label that matches none does nothing.
     */
    public final void onClick(String paramString) {
        if (paramString.equals(resources.getString(R.string.homeview_shortcut_long_click_open))) {
            homeView.controller.loadUrlInTab(model.getUrl());
        }
        if (paramString.equals(resources.getString(R.string.homeview_shortcut_long_click_open_in_bg_tab))) {
            homeView.controller.addTab(false, true, model.getUrl());
        }
        if (paramString.equals(resources.getString(R.string.homeview_shortcut_long_click_delete))) {
            model.delete();
            homeView.controller.refreshHomeViews();
        }
    }
}
