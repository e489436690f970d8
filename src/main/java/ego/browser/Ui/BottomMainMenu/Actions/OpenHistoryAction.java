/*
 * Bottom-menu action that opens the History activity through the browser controller.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import ego.browser.Activity.History;

public final class OpenHistoryAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        browser.openActivity(History.class);
    }
}
