package ego.browser.Activity.Setting;

import ego.browser.Activity.AutoFillManage;
import ego.browser.Ui.Settings.RowClickListener;

final class AutoFillClickListener implements RowClickListener {
	final Settings settings;

	AutoFillClickListener(Settings settings) {
		this.settings = settings;
	}

	/**
	 * Opens the screen of saved auto-fill logins.
	 */
	@Override
	public final void onRowClick() {
		settings.openActivity(AutoFillManage.class);
	}

}
