package ego.browser.Ui.Settings;

import android.view.View;

/**
 * Inverts the toggle when the row is tapped. PrefToggleCheckedListener then saves and reports the
 * new value, once.
 */
final class PrefToggleClickListener implements View.OnClickListener {
	final PrefToggleView view;

	PrefToggleClickListener(PrefToggleView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The new value is the opposite of the button's current state.
		boolean newValue = view.toggle.isChecked() == false;
		this.view.toggle.setChecked(newValue);
	}
}
