/*
 * Receives the text of the list dialog item that was tapped.
 */
package ego.browser.Ui.Dialog;

public interface ItemClickListener {
    void onClick(String item);
}
