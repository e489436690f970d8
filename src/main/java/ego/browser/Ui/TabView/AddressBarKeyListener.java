package ego.browser.Ui.TabView;

import android.view.KeyEvent;
import android.view.View;

/**
 * Hides the keyboard when enter is pressed in the address bar.
 */
final class AddressBarKeyListener implements View.OnKeyListener {
	final FakeHeaderView header;

	AddressBarKeyListener(FakeHeaderView header) {
		this.header = header;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		// Acting only on the down event makes one Enter press hide the keyboard once.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			FakeHeaderView.hideKeyboard(header);
		}
		// Returns false, so the key still reaches the field.
		return false;
	}
}
