/*
 * Bottom-menu action that bookmarks the current page. It builds a BookmarkModel from the current
 * tab's URL and title. It then starts a BookmarkIconTask with the shared DataManager and a
 * BookmarkAddedCallback bound to the browser. While the home view is shown it only shows a toast.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import ego.browser.Core.BookmarkAddedCallback;
import ego.browser.Core.BookmarkIconTask;
import ego.browser.Core.DataManager;
import ego.browser.Model.BookmarkModel;
import ego.browser.R;

public final class AddBookmarkAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        if (browser.currentTab.homeShowing) {
            browser.showToast(browser.getStringRes(R.string.doesnt_work_this_page));
            return;
        }
        BookmarkModel bookmarkModel = new BookmarkModel(browser.currentTab.getUrl(), browser.currentTab.getTitle());
        DataManager dataManager = DataManager.getInstance();
        BookmarkAddedCallback bookmarkAddedCallback = new BookmarkAddedCallback(browser);
        new BookmarkIconTask(dataManager, bookmarkModel, bookmarkAddedCallback).execute();
    }
}
