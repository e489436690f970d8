package ego.browser.Ui.BottomMainMenu.Actions;

/**
 * Closes the current tab through the activity. It has no checks of its own.
 */
public final class CloseTabAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        browser.activity.closeTab();
    }
}
