/*
 * Callback that receives a PrefToggleView's new checked state after it has been saved.
 */
package ego.browser.Ui.Settings;

public interface ToggleListener {
	void onToggle(boolean selected);
}
