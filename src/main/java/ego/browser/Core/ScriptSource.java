/*
 * Supplies the script text that ScriptInjector hands to a WebView.
 */
package ego.browser.Core;

public interface ScriptSource {
    String getScript();
}
