/*
 * Bottom-menu action that opens the Bookmark activity through the browser controller.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import ego.browser.Activity.Bookmark;

public final class OpenBookmarksAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        browser.openActivity(Bookmark.class);
    }
}
