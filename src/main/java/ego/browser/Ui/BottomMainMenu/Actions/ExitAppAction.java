package ego.browser.Ui.BottomMainMenu.Actions;

/**
 * Leaves the app through the activity's exit dialog. It has no checks of its own.
 */
public final class ExitAppAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        browser.activity.showExitDialog();
    }
}
