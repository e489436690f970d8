/*
 * Saves each checked change of a PrefToggleView's button under its prefKey in AppSettings. Then,
 * if a toggleListener is set, it passes the new value on.
 */
package ego.browser.Ui.Settings;

import android.widget.CompoundButton;

import ego.browser.Core.AppSettings;

final class PrefToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PrefToggleView view;

	PrefToggleCheckedListener(PrefToggleView view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Saving happens before the callback, so the listener runs after the new value is stored.
		AppSettings.getInstance().putBoolean(view.prefKey, isChecked);
		if (this.view.toggleListener != null) {
			this.view.toggleListener.onToggle(isChecked);
		}
	}
}
