/*
 * Customize-icon callback that opens the ManageMenuItems activity through the menu view's
 * controller, so setUiController must have run first.
 */
package ego.browser.Ui.BottomMainMenu;

import ego.browser.Activity.ManageMenuItems;

final class ManageItemsAction implements ActionCallback {

    final BottomMainMenuView menuView;

    ManageItemsAction(BottomMainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void performAction() {
        menuView.uiController.openActivity(ManageMenuItems.class);
    }

}
