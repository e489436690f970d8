/*
 * Bottom-menu action that makes a ShortcutModel from the current tab's URL and title. It passes
 * the model to DataManager.loadShortcutIcon, together with a BookmarkSavedCallback bound to the
 * browser.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import ego.browser.Core.BookmarkSavedCallback;
import ego.browser.Core.DataManager;
import ego.browser.Model.ShortcutModel;
import ego.browser.R;
import ego.browser.net.StringUtils;

public final class AddShortcutAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        // A missing tab ends the action silently, with no toast.
        if (browser.currentTab == null)
            return;

        // An empty or null URL and a shown home view each stop the action with the same toast.
        if (StringUtils.isNullOrEmpty(browser.currentTab.getUrl())) {
            browser.showToast(browser.getStringRes(R.string.doesnt_work_this_page));
            return;
        }

        if (browser.currentTab.homeShowing) {
            browser.showToast(browser.getStringRes(R.string.doesnt_work_this_page));
            return;
        }

        ShortcutModel shortcut = new ShortcutModel(browser.currentTab.getUrl(), browser.currentTab.getTitle());
        DataManager dataManager = DataManager.getInstance();
        BookmarkSavedCallback callBack = new BookmarkSavedCallback(browser);
        dataManager.loadShortcutIcon(shortcut, callBack);
    }
}
