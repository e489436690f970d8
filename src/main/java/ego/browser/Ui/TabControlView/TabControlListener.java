/*
 * Callbacks the tab list fires when a row is tapped or closed.
 */
package ego.browser.Ui.TabControlView;

import ego.browser.Ui.TabView.BrowserTab;

public interface TabControlListener {
	void onTabSelected(BrowserTab tab);

	void onTabClosed(BrowserTab tab);
}
