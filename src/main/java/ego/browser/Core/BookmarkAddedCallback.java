/*
 * Bookmark callback that shows a short toast with the bookmark-added string through the controller
 * once a bookmark task finishes.
 */
package ego.browser.Core;

import ego.browser.R;

final public class BookmarkAddedCallback implements BookmarkCallback {

    final BrowserUiController controller;

    public BookmarkAddedCallback(BrowserUiController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFinished() {
        controller.showToast(controller.getStringRes(R.string.bookmark_added));
    }
}
