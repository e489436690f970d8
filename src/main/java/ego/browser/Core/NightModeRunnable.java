/*
 * Runs the night_mode script in the current tab's web view when it runs; currentTab must be set by
 * then.
 */
package ego.browser.Core;

public final class NightModeRunnable implements Runnable {
    final BrowserUiController owner;

    @Override
    public final void run() {
        ScriptInjector.getInstance().injectScript("night_mode", this.owner.currentTab.getWebView());
    }

    public NightModeRunnable(BrowserUiController owner) {
        this.owner = owner;
    }
}
