/*
 * Bookmark callback that refreshes every tab's home shortcuts and then shows the added toast, so
 * new shortcuts appear at once.
 */
package ego.browser.Core;

import ego.browser.R;

final public class BookmarkSavedCallback implements BookmarkCallback {

    final BrowserUiController controller;

    public BookmarkSavedCallback(BrowserUiController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFinished() {
        controller.refreshHomeViews();
        controller.showToast(controller.getStringRes(R.string.added));
    }
}
