/*
 * Toolbar handler for the Settings screen: the back button finishes the activity, and the delete
 * button does nothing here.
 */
package ego.browser.Activity.Setting;

import ego.browser.Ui.ToolBar.ToolBarClickListener;

final class ToolBarBackListener implements ToolBarClickListener {
	final Settings settings;

	ToolBarBackListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public final void onBackClicked() {
		settings.finish();
	}

	@Override
	public final void onDeleteClicked() {}

}
