/*
 * Action for one toolbar button, set through setToolBarItemClickListener.
 */
package ego.browser.Ui.ToolBar;

public interface ToolBarItemClickListener {
    void onItemClicked();
}
