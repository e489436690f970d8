/*
 * Receiver for a tap on a MenuItemRow's icon, reached through RowClickForwarder.
 */
package ego.browser.Ui.BottomMainMenu;

public interface RowClickCallback {

    void onRowClick();
}
