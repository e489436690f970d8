/*
 * A settings-row click handler that asks the owning Settings screen to open the About activity.
 */
package ego.browser.Activity.Setting;

import ego.browser.Ui.Settings.RowClickListener;

final class AboutClickListener implements RowClickListener {
	final Settings settings;

	AboutClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public final void onRowClick() {
		settings.openActivity(About.class);
	}

}
