/*
 * Click handler for a PrefButtonView's row that chooses between a confirmation dialog and a direct
 * row callback.
 */
package ego.browser.Ui.Settings;

import android.view.View;

import ego.browser.R;
import ego.browser.Ui.Dialog.ListAlertView;

final class PrefButtonClickListener implements View.OnClickListener {
	final PrefButtonView view;

	PrefButtonClickListener(PrefButtonView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// With useAlert true, a yes/no ListAlertView titled with the button text is shown and its
		// answer goes to PrefAlertListener; rowListener is not called in that case.
		if (view.useAlert) {
			ListAlertView alert = new ListAlertView(view.getContext());
			alert.setTitle(view.text);
			String[] items = { view.getContext().getString(R.string.yes), view.getContext().getString(R.string.no) };
			alert.setItems(items);
			alert.itemClickListener = new PrefAlertListener(view);
			alert.show();
		} else if (view.rowListener != null) {
			view.rowListener.onRowClick();
		}
	}
}
