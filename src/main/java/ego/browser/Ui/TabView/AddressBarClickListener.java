/*
 * Click handler for the address bar: a tap asks the browser controller to show its suggestions.
 */
package ego.browser.Ui.TabView;

import android.view.View;

import ego.browser.Core.BrowserUiController;

final class AddressBarClickListener implements View.OnClickListener {
	final FakeHeaderView header;
	final BrowserUiController uiController;

	AddressBarClickListener(FakeHeaderView header, BrowserUiController uiController) {
		this.header = header;
		this.uiController = uiController;
	}

	@Override
	public final void onClick(View view) {
		uiController.showSuggestions();
	}
}
