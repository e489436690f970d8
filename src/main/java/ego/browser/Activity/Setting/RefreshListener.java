package ego.browser.Activity.Setting;

import ego.browser.Ui.Settings.RowClickListener;

final class RefreshListener implements RowClickListener {
	final Settings settings;

	RefreshListener(Settings settings) {
		this.settings = settings;
	}

	/**
	 * A row click only calls the screen's applyTheme; nothing else changes.
	 */
	@Override
	public final void onRowClick() {
		settings.applyTheme();
	}

}
