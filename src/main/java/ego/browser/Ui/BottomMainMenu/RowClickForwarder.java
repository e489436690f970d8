/*
 * Passes an icon tap on to the row's RowClickCallback, read at tap time so it may be set after
 * setData.
 */
package ego.browser.Ui.BottomMainMenu;

final class RowClickForwarder implements ActionCallback {

    final MenuItemRow row;

    RowClickForwarder(MenuItemRow row) {
        this.row = row;
    }

    @Override
    public final void performAction() {
        if (row.clickListener != null) {
            row.clickListener.onRowClick();
        }
    }
}
