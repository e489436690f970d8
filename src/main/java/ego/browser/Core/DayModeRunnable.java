/*
 * Runs the day_mode script in the current tab's web view when it runs; currentTab must be set by
 * then.
 */
package ego.browser.Core;

public final class DayModeRunnable implements Runnable {
    final BrowserUiController owner;

    @Override
    public final void run() {
        ScriptInjector.getInstance().injectScript("day_mode", this.owner.currentTab.getWebView());
    }

    public DayModeRunnable(BrowserUiController owner) {
        this.owner = owner;
    }
}
