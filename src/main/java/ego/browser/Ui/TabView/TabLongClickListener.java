/*
 * Long-press handler for a tab's web view: when the press lands on a link or an image link, it
 * shows a dialog with the link and three choices, open here, in a new tab or in a background tab,
 * handled by LongTouchDialogListener with the full URL.
 */
package ego.browser.Ui.TabView;

import android.view.View;
import android.webkit.WebView;

import ego.browser.R;
import ego.browser.Core.BrowserUiController;
import ego.browser.Core.LongTouchDialogListener;
import ego.browser.Ui.Dialog.ListAlertView;

final class TabLongClickListener implements View.OnLongClickListener {
    final BrowserTab tabView;
    final BrowserUiController tabManager;

    TabLongClickListener(BrowserTab browserTab, BrowserUiController browserUiController) {
        super();
        tabView = browserTab;
        tabManager = browserUiController;
    }

    @Override
    public final boolean onLongClick(View view) {
        WebView webView = tabView.webView;
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // Other targets, such as plain text or images without a link, show nothing.
        if (hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            String url = hitTestResult.getExtra();
            if (url != null && !url.equals("")) {
                String message = url;
                // Long links are shortened for display only
                if (message != null && message.length() > 100) {
                    // Example: a 120-character URL shows as its first 95 characters plus three
                    // dots, 98 in all; a 100-character URL is shown whole.
                    message = message.substring(0, 95) + "...";
                }
                ListAlertView listAlertView = new ListAlertView(tabManager.activity);
                listAlertView.setTitle(tabManager.getStringRes(R.string.long_touch_page_dialog_title));
                listAlertView.setContent(message);
                listAlertView.setItems(new String[]{tabManager.getStringRes(R.string.long_touch_page_dialog_this_tab), tabManager.getStringRes(R.string.long_touch_page_dialog_new_tab), tabManager.getStringRes(R.string.long_touch_page_dialog_new_bg_tab)});
                listAlertView.itemClickListener = new LongTouchDialogListener(tabManager, url);
                listAlertView.show();
            }
        }
        // Returning false leaves the press unconsumed, so other long-click handling still runs.
        return false;
    }
}
