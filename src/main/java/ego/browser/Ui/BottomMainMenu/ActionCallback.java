/*
 * Single-method callback that icon views run when a tap ends inside their bounds.
 */
package ego.browser.Ui.BottomMainMenu;

public interface ActionCallback {

    void performAction();
}
