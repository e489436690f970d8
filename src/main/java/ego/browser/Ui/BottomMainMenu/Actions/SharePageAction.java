package ego.browser.Ui.BottomMainMenu.Actions;

import android.content.Intent;

import ego.browser.R;
import ego.browser.net.StringUtils;

/**
 * Opens the system share sheet with the current page's URL.
 */
public final class SharePageAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        // With no tab the action returns silently. The home page and an empty URL get a toast
        // instead.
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

        // The URL is shared as plain text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        browser.activity.startActivity(Intent.createChooser(intent, null));
    }
}
