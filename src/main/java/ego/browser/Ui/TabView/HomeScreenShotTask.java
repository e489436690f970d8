package ego.browser.Ui.TabView;

import ego.browser.webview.WebViewFactory;

/**
 * Captures the home view of a tab as its screenshot.
 */
public final class HomeScreenShotTask implements Runnable {
	final BrowserTab tab;

	public HomeScreenShotTask(BrowserTab tab) {
		this.tab = tab;
	}

	@Override
	public final void run() {
		// Always captures the home view, never the web view.
		tab.screenShot = WebViewFactory.createThumbnail(tab.homeView);
	}
}
