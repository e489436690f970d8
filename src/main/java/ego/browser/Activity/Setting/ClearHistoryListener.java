/*
 * When a settings alert is confirmed, deletes every stored HistoryModel record through Sugar ORM
 * and then shows a toast with the "deleted" string resource.
 */
package ego.browser.Activity.Setting;

import ego.browser.Model.HistoryModel;
import ego.browser.R;
import ego.browser.Ui.Settings.AlertConfirmListener;

final class ClearHistoryListener implements AlertConfirmListener {
	final Settings settings;

	ClearHistoryListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public final void onConfirm() {
		HistoryModel.deleteAll(HistoryModel.class);
		settings.showToast(settings.getResources().getString(R.string.deleted));
	}

}
