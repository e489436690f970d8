/*
 * Callback that a PrefButtonView calls when the user answers yes in its confirmation dialog.
 */
package ego.browser.Ui.Settings;

public interface AlertConfirmListener {
	void onConfirm();
}
