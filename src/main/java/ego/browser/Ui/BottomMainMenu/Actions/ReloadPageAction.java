/*
 * Bottom-menu action that reloads the current tab's WebView. A missing tab stops it silently. A
 * null or empty URL, or a shown home view, stops it with a toast.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import ego.browser.R;
import ego.browser.net.StringUtils;

public final class ReloadPageAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        if (browser.currentTab == null)
            return;

        if (StringUtils.isNullOrEmpty(browser.currentTab.getUrl())) {
            browser.showToast(browser.getStringRes(R.string.doesnt_work_this_page));
            return;
        }

        if (browser.currentTab.homeShowing) {
            browser.showToast(browser.getStringRes(R.string.doesnt_work_this_page));
            return;
        }

        // A reload needs both the browsing flag and a WebView; otherwise the action ends with no
        // toast.
        if (browser.currentTab.browsing && browser.currentTab.webView != null)
            browser.currentTab.webView.reload();
    }
}
