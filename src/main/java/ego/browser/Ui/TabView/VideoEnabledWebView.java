/*
 * WebView for tabs that registers a JavaScript interface on the first load and keeps a reference
 * to its chrome client when that client is a VideoEnabledWebChromeClient.
 */
package ego.browser.Ui.TabView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

public final class VideoEnabledWebView extends WebView {
    /**
     * Set once the interface is added, so repeated loads do not add it again.
     */
    private boolean jsInterfaceAdded;

    private VideoEnabledWebChromeClient videoChromeClient;

    public VideoEnabledWebView(Context context) {
        super(context);
        jsInterfaceAdded = false;
    }

    private void ensureJsInterface() {
        if (!jsInterfaceAdded) {
            addJavascriptInterface(new JavascriptBridge(this), "_VideoEnabledWebView");
            jsInterfaceAdded = true;
        }
    }

    public final VideoEnabledWebChromeClient getVideoEnabledWebChromeClient() {
        return videoChromeClient;
    }

    @Override
    public final void loadUrl(String string) {
        ensureJsInterface();
        super.loadUrl(string);
    }

    @Override
    public final void loadUrl(String string, Map<String, String> additionalHttpHeaders) {
        ensureJsInterface();
        super.loadUrl(string, additionalHttpHeaders);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        // JavaScript is switched on whenever any chrome client is set.
        getSettings().setJavaScriptEnabled(true);
        // Another client type leaves the earlier stored reference in place, and the getter keeps
        // returning it.
        if (webChromeClient instanceof VideoEnabledWebChromeClient) {
            this.videoChromeClient = (VideoEnabledWebChromeClient) webChromeClient;
        }
        super.setWebChromeClient(webChromeClient);
    }
}
