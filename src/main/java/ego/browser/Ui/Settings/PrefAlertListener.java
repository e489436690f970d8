/*
 * Item listener for a PrefButtonView's yes/no dialog. It compares the clicked text with the
 * localized yes string and, on a match, calls the view's alertListener when one is set.
 */
package ego.browser.Ui.Settings;

import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

final class PrefAlertListener implements ItemClickListener {
	final PrefButtonView view;

	PrefAlertListener(PrefButtonView view) {
		this.view = view;
	}

	@Override
	public void onClick(String itemClicked) {
		// The match is on the exact localized text, so the dialog items must come from the same
		// yes and no strings.
		if (itemClicked.equals(view.getContext().getString(R.string.yes))) {
			if (view.alertListener != null) {
				view.alertListener.onConfirm();
			}
		}
		if (itemClicked.equals(view.getContext().getString(R.string.no))) {
			// do nothing
		}
	}
}
