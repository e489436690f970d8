/*
 * Holds named script sources in one shared map and runs a chosen one in a WebView by passing its
 * text to loadUrl.
 */
package ego.browser.Core;

import android.webkit.WebView;

import java.util.HashMap;

public final class ScriptInjector {

    // singleton pattern
    private static ScriptInjector instance = new ScriptInjector();
    public static ScriptInjector getInstance() {
        return instance;
    }

    public HashMap<String, ScriptSource> scripts = new HashMap<>();

    private ScriptInjector() {

    }

    public final void injectScript(String scriptName, WebView webView) {
        if (webView != null) {
            // The name must be a key in scripts; an unknown name gives null, and getScript then
            // throws.
            ScriptSource source = scripts.get(scriptName);

            String script = source.getScript();

            webView.loadUrl(script);
        }
    }

}
