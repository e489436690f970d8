package ego.browser.Ui.Settings;

import android.view.View;

import ego.browser.Core.AppSettings;

/**
 * Inverts the toggle when the row is tapped. The new value is saved and reported before the button
 * is updated.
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
		AppSettings.getInstance().putBoolean(view.prefKey, newValue);
		if (this.view.toggleListener != null) {
			this.view.toggleListener.onToggle(newValue);
		}
		this.view.toggle.setChecked(newValue);
	}
}
