/*
 * Reacts to a settings toggle by sending a broadcast with the updateUserAgent action from the
 * Settings context; the checked state is not put into the intent, so the broadcast carries only
 * the action.
 */
package ego.browser.Activity.Setting;

import android.content.Intent;

import ego.browser.IntentActions;
import ego.browser.Ui.Settings.ToggleListener;

final class ToggleBroadcastListener implements ToggleListener {
	final Settings settings;

	ToggleBroadcastListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public final void onToggle(boolean checked) {
		Intent intent = new Intent();
		intent.setAction(IntentActions.updateUserAgent);
		settings.sendBroadcast(intent);
	}

}
