/*
 * Editor action handler that never consumes the action: returning false leaves the Go key to the
 * default handling.
 */
package ego.browser.Ui.TabView;

import android.view.KeyEvent;
import android.widget.TextView;

final class AddressBarActionListener implements TextView.OnEditorActionListener {
	final AddressBar addressBar;

	AddressBarActionListener(AddressBar addressBar) {
		this.addressBar = addressBar;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		return false;
	}
}
