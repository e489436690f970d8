/*
 * Handles taps on the tab list's add button by opening a default tab through the browser
 * controller and then hiding the tab control.
 */
package ego.browser.Ui.TabControlView;

import android.view.View;

import ego.browser.Core.BrowserUiController;

/**
 * Button click to add new tab and hide tabs
 */
public final class NewTabClickListener implements View.OnClickListener {
	final TabControlView tabControl;

	public NewTabClickListener(TabControlView tabControl) {
		this.tabControl = tabControl;
	}

	@Override
	public final void onClick(View v) {
		// The controller is read at click time, so tabControl.uiController must be set before the
		// first tap.
		final BrowserUiController uiController = tabControl.uiController;
		uiController.openDefaultTab();
		uiController.hideTabControl();
	}
}
