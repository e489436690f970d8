/*
 * WebViewClient for one browser tab that ties page loading to the tab, its header and the UI
 * controller. A load runs from onPageStarted, where the tab is marked loading and the blocked
 * count is reset, through shouldInterceptRequest, which asks the tab for a blocking response when
 * ad blocking is on, to onPageFinished, which records the URL, history, blocked count, thumbnail
 * and autofill. Form resubmission and SSL errors each raise a dialog whose choice a listener class
 * forwards to WebView; Play Store links leave the browser.
 */
package ego.browser.Ui.TabView;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ego.browser.R;
import ego.browser.Core.BrowserUiController;
import ego.browser.Ui.Dialog.ListAlertView;

import java.util.List;

final class TabWebViewClient extends WebViewClient {
    final BrowserTab tabView;
    final BrowserUiController tabManager;

    TabWebViewClient(BrowserTab browserTab, BrowserUiController browserUiController) {
        super();
        tabView = browserTab;
        tabManager = browserUiController;
    }

    @Override
    public final void onFormResubmission(WebView webView, final Message dontResend, final Message resend) {
        final ListAlertView listAlertView = new ListAlertView(tabView.getContext());
        listAlertView.setTitle(tabManager.getStringRes(R.string.form_resubmit));
        listAlertView.setCancelable(false);
        listAlertView.setItems(new String[]{tabManager.getStringRes(R.string.yes), tabManager.getStringRes(R.string.no)});
        // WebView passes dontResend before resend, and the listener takes them in the opposite
        // order.
        listAlertView.itemClickListener = new FormResubmitListener(this, resend, dontResend);
        listAlertView.show();
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // The drawing cache is built now so the task posted below can take a thumbnail from it;
        // that task turns the cache off again.
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        tabView.setUrl(url);
        tabView.getHeaderView().setAddressBarUrl(url);
        BrowserTab.saveBlockedCount(tabView);
        // Play Store links are not saved to history.
        if (!url.startsWith("market://")) {
            new HistorySaveTask(this, url, webView).execute(new Void[0]);
        }
        new Handler().postDelayed(new DrawingCacheResetTask(this, webView), 100);
        // loading is true only from onPageStarted, while browsing, until here.
        tabView.loading = false;
        // The bottom bar is refreshed from the current tab, which may differ from this one when a
        // background tab finishes.
        tabManager.bottomBar.updateState(tabManager.currentTab);
        BrowserTab.autoFill(tabView, webView, url);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // Pages that start while the tab is not browsing leave its state, the controller's views
        // and the blocked count alone.
        if (tabView.browsing) {
            tabView.loading = true;
            tabView.setUrl(url);
            // A new load closes the suggestion list and the current tab's find-in-page bar.
            if (tabManager.suggestionView.showing) {
                tabManager.suggestionView.hide();
            }
            if (tabManager.currentTab.getFindInPageView().showing) {
                tabManager.currentTab.getFindInPageView().hide();
            }
            tabManager.bottomBar.updateState(tabManager.currentTab);
            // The count starts from zero for each page and is saved again in onPageFinished.
            BrowserTab.resetBlockedCount(tabView);
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        List<Integer> errorList = BrowserTab.getSslErrorMessages(sslError);
        StringBuilder errorTitle = new StringBuilder();
        errorTitle.append("SSL Error:\n");
        // Example: two errors give the title SSL Error followed by one line per message, each
        // starting with a dash.
        for (int stringRid : errorList) {
            errorTitle.append(" - ").append(tabManager.getStringRes(stringRid)).append('\n');
        }
        ListAlertView listAlertView = new ListAlertView(tabView.getContext());
        listAlertView.setTitle(errorTitle.toString());
        // The dialog cannot be dismissed without picking an item.
        listAlertView.setCancelable(false);
        listAlertView.setItems(new String[]{tabManager.getStringRes(R.string.continue_), tabManager.getStringRes(R.string.no)});
        listAlertView.itemClickListener = new SslDialogListener(this, sslErrorHandler);
        listAlertView.show();
    }

    @Override
    @TargetApi(21)
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        // Returning null lets WebView fetch the resource itself. super is not called: it passes
        // the URL on to the older overload below, which would count a blocked request twice.
        Uri uri = null;
        // Interception happens only with ad blocking on and only for requests with a URL. The
        // tab decides on the host alone.
        if (tabManager.adBlockEnabled && request != null && (uri = request.getUrl()) != null) {
            String host = uri.getHost();
            return tabView.getBlockedResponse(host);
        }
        return null;
    }

    @Override
    @TargetApi(16)
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        super.shouldInterceptRequest(webView, url);
        // This older overload passes the whole URL string, not just the host, to getBlockedResponse.
        return (!tabManager.adBlockEnabled) ? null : tabView.getBlockedResponse(url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean handled = false;
        // Play Store links are handed to an app that can open them
        if (url.contains("play.google.com/store/apps/details?id=") || url.startsWith("market://")) {
            // When no app can handle the intent, the exception is swallowed and false lets WebView
            // load the URL itself.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                tabView.uiController.activity.startActivity(intent);
                handled = true;
            } catch (ActivityNotFoundException activityNotFoundException) {
            }
        }
        // True only when an activity was started, which stops WebView from loading the URL.
        return handled;
    }
}
