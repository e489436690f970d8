package ego.browser.Activity.Setting;

import ego.browser.Ui.Settings.RowClickListener;

final class RefreshListener implements RowClickListener {
	final Settings settings;

	RefreshListener(Settings settings) {
		this.settings = settings;
	}

	/**
	 * A row click opens the app's store page (the web page when no market app is there).
	 */
	@Override
	public final void onRowClick() {
		Settings.openStorePage(settings);
	}

}
