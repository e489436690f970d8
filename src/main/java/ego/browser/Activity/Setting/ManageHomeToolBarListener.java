/*
 * Closes the ManageHome page on back. The delete callback is empty because that page hides the
 * delete button.
 */
package ego.browser.Activity.Setting;

import ego.browser.Ui.ToolBar.ToolBarClickListener;

final class ManageHomeToolBarListener implements ToolBarClickListener {
    final ManageHome home;

    ManageHomeToolBarListener(ManageHome manageHome) {
        this.home = manageHome;
    }

    @Override
    public final void onBackClicked() {
        this.home.finish();
    }

    @Override
    public final void onDeleteClicked() {
    }
}
