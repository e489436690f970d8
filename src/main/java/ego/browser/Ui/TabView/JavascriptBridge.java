/*
 * Object that VideoEnabledWebView registers as its JavaScript interface; it keeps that view.
 */
package ego.browser.Ui.TabView;

public final class JavascriptBridge {
    final VideoEnabledWebView webView;

    public JavascriptBridge(VideoEnabledWebView webView) {
        this.webView = webView;
    }

}
