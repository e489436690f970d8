/*
 * Sends a tap on the home view's manage button to the browser controller, which opens the
 * ManageHome settings activity.
 */
package ego.browser.Ui.TabView.HomeView;

import android.view.View;

import ego.browser.Activity.Setting.ManageHome;

final class ManageButtonClickListener implements View.OnClickListener {
    final ShortcutHomeView homeView;

    ManageButtonClickListener(ShortcutHomeView paramShortcutHomeView) {
        homeView = paramShortcutHomeView;
    }

    public final void onClick(View paramView) {
        homeView.controller.openActivity(ManageHome.class);
    }
}
