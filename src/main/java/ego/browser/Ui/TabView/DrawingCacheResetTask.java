/*
 * Runnable that TabWebViewClient posts 100 ms after a page finishes: it stores a thumbnail of the
 * web view on the owning tab, then switches the view's drawing cache back off.
 */
package ego.browser.Ui.TabView;

import android.webkit.WebView;

import ego.browser.webview.WebViewFactory;

final class DrawingCacheResetTask implements Runnable {
    final TabWebViewClient client;
    final WebView webView;

    DrawingCacheResetTask(TabWebViewClient tabWebViewClient, WebView webView) {
        super();
        client = tabWebViewClient;
        this.webView = webView;
    }

    @Override
    public final void run() {
        client.tabView.screenShot = WebViewFactory.createThumbnail(webView);
        webView.setDrawingCacheEnabled(false);
    }
}
