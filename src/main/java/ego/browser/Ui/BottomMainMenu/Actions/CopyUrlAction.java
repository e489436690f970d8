/*
 * Bottom-menu action that copies the current tab's URL to the system clipboard as plain text and
 * shows a toast. It skips a missing tab silently, and shows a toast instead of copying on the home
 * view or when the URL is null or empty.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import ego.browser.R;
import ego.browser.net.StringUtils;

public final class CopyUrlAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        if (browser.currentTab == null)
            return;

        if (browser.currentTab.homeShowing) {
            browser.showToast(browser.getStringRes(R.string.doesnt_work_this_page));
            return;
        }

        String url = browser.currentTab.getUrl();
        if (StringUtils.isNullOrEmpty(url)) {
            browser.showToast(browser.getStringRes(R.string.doesnt_work_this_page));
            return;
        }

        // Only a tab in browsing state copies; any other state ends here with no toast.
        if (browser.currentTab.browsing) {
            browser.showToast("Copied: " + browser.currentTab.getUrl());
            ClipboardManager clipboardManager = (ClipboardManager) browser.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is "data" and the URL is its only item.
            ClipData clip = ClipData.newPlainText("data", browser.currentTab.getUrl());
            clipboardManager.setPrimaryClip(clip);
        }
    }
}
