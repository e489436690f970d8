package ego.browser.Activity.Setting;

import ego.browser.Ui.Settings.RowClickListener;

final class RateClickListener implements RowClickListener {
	final Settings settings;

	RateClickListener(Settings settings) {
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
