/*
 * Tag on each grid view, holding the cell whose item the adapter compares for reuse.
 */
package ego.browser.Ui.BottomMainMenu;

final class ItemViewHolder {
    public MenuItemCell itemCell;
}
