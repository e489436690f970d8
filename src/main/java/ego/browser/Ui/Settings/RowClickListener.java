/*
 * Callback that a PrefButtonView calls on a row tap when its useAlert flag is false.
 */
package ego.browser.Ui.Settings;

public interface RowClickListener {
	void onRowClick();
}
