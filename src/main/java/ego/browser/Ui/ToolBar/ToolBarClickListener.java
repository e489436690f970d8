/*
 * Receives the toolbar's back and delete presses from its two buttons.
 */
package ego.browser.Ui.ToolBar;

public interface ToolBarClickListener {
    void onBackClicked();
    void onDeleteClicked();
}
