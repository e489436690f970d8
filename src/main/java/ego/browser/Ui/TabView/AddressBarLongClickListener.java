/*
 * Long-press handler for the address bar that shows suggestions just as a tap does, returning true
 * so the long press is consumed and no click follows.
 */
package ego.browser.Ui.TabView;

import android.view.View;

import ego.browser.Core.BrowserUiController;

final class AddressBarLongClickListener implements View.OnLongClickListener {
	final FakeHeaderView header;
	final BrowserUiController uiController;

	AddressBarLongClickListener(FakeHeaderView header, BrowserUiController uiController) {
		this.header = header;
		this.uiController = uiController;
	}

	@Override
	public final boolean onLongClick(View view) {
		uiController.showSuggestions();
		return true;
	}
}
