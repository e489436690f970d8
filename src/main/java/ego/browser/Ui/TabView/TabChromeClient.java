/*
 * WebChromeClient for one browser tab, building on VideoEnabledWebChromeClient with the tab and
 * the UI controller. It turns page events into tab and controller actions: closing a window closes
 * the tab, links that would open a window open a new tab, geolocation requests show a prompt
 * answered through GeolocationPromptListener, JavaScript alerts become toasts, progress drives the
 * header's progress bar and each received title updates the tab and can reapply night mode.
 */
package ego.browser.Ui.TabView;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Toast;

import ego.browser.R;
import ego.browser.Core.AppSettings;
import ego.browser.Core.BrowserUiController;
import ego.browser.Core.ScriptInjector;
import ego.browser.Ui.Dialog.ListAlertView;
import ego.browser.net.AppUtils;

final class TabChromeClient extends VideoEnabledWebChromeClient {
    final BrowserTab tabView;
    final BrowserUiController tabManager;

    TabChromeClient(BrowserTab browserTab, View view, ViewGroup vg, VideoEnabledWebView webView, BrowserUiController browserUiController) {
        super(view, vg, webView);
        tabView = browserTab;
        tabManager = browserUiController;
    }

    @Override
    public final void onCloseWindow(WebView webView) {
        int n = 0;
        // Looks up this tab's position; the result is not used
        while (n < tabManager.tabControl.getTabViews().size()) {
            if (tabManager.tabControl.getTabViews().get(n).getTabId().equals(tabView.getTabId())) {
                break;
            }
            n += 1;
        }
        // The controller removes this tab when the page asks to close its window.
        tabManager.onTabClosed(tabView);
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        new StringBuilder("WebConsole: ").append(consoleMessage.message()).append(" [").append(consoleMessage.lineNumber())
                .append("]");
        return true;
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        if (message != null) {
            // The new-window request is traced back to the link under the last touch, so only
            // anchors and image anchors are followed.
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                String url = hitTestResult.getExtra();
                if (url != null && !url.equals("")) {
                    // The link is loaded in a new tab opened by the controller.
                    tabManager.addTab(false, false, url);
                }
            }
        }
        // Returning false tells WebView that no window was created.
        return false;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback geopermissionscallback) {
        // The prompt appears only while the tab is browsing, and it cannot be dismissed without
        // choosing an item.
        if (tabView.browsing) {
            final ListAlertView listAlertView = new ListAlertView(tabView.getContext());
            listAlertView.setCancelable(false);
            // The title shows the host of the origin that asks, which is the one the grant goes to.
            listAlertView.setTitle(String.format(tabManager.getStringRes(R.string.access_location), AppUtils.extractHost(origin)));
            listAlertView.setItems(new String[]{tabManager.getStringRes(R.string.continue_), tabManager.getStringRes(R.string.no)});
            listAlertView.itemClickListener = new GeolocationPromptListener(this, geopermissionscallback, origin);
            listAlertView.show();
        }
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsresult) {
        // The alert text is shown as a short toast and confirmed at once; returning true stops
        // WebView from showing its own dialog.
        Toast.makeText(this.tabView.getContext(), message, Toast.LENGTH_SHORT).show();
        jsresult.confirm();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        FakeHeaderView fakeHeaderView = tabView.headerView;
        fakeHeaderView.progressBar.setVisibility(View.VISIBLE);
        fakeHeaderView.progressBar.setProgress(newProgress);
        // At 100 the bar is hidden again, so it shows only while a page is loading.
        if (newProgress == 100) {
            fakeHeaderView.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        tabView.setTitle(title);
        // The night mode script is injected on every title received, so each page that reports a
        // title gets it again.
        if (AppSettings.getInstance().isNightMode()) {
            ScriptInjector.getInstance().injectScript("night_mode", webView);
        }
    }
}
