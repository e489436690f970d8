/*
 * Per-row click handler that passes the row's tab to the tab control's listener as the selected
 * tab; that listener must be set before any tap.
 */
package ego.browser.Ui.TabControlView;

import android.view.View;

import ego.browser.Ui.TabView.BrowserTab;

/**
 * Tab view Click listener to select tabs in tab control.
 */
final class TabSelectListener implements View.OnClickListener {
	final TabListAdapter adapter;
	final int position;
	final BrowserTab tabView;

	TabSelectListener(TabListAdapter adapter, int position, BrowserTab tabView) {
		this.adapter = adapter;
		this.position = position;
		this.tabView = tabView;
	}

	@Override
	public final void onClick(View view) {
		adapter.tabControl.tabControlListener.onTabSelected(tabView);
	}

}
