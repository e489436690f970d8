/*
 * Per-row click handler for a tab's close icon; it passes the bound tab to the tab control's
 * listener, which decides how the tab is closed.
 */
package ego.browser.Ui.TabControlView;

import android.view.View;

import ego.browser.Ui.TabView.BrowserTab;

/**
 * Close button click listener to close tabs in tab control.
 */
final class TabCloseListener implements View.OnClickListener {
	final TabListAdapter adapter;
	final int position;
	final BrowserTab tabView;

	TabCloseListener(TabListAdapter adapter, int position, BrowserTab tabView) {
		this.adapter = adapter;
		this.position = position;
		this.tabView = tabView;
	}

	@Override
	public final void onClick(View v) {
		adapter.tabControl.tabControlListener.onTabClosed(tabView);
	}
}
