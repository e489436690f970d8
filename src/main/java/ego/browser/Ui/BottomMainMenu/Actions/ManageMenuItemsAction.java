/*
 * Bottom-menu action that opens the ManageMenuItems activity through the browser controller, with
 * no checks.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import ego.browser.Activity.ManageMenuItems;

public final class ManageMenuItemsAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        browser.openActivity(ManageMenuItems.class);
    }
}
