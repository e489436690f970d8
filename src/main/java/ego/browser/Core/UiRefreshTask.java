package ego.browser.Core;

/**
 * Hides the bottom main menu, animated, through owner.uiController when run.
 */
public final class UiRefreshTask implements Runnable {

    final MenuManager owner;

    public UiRefreshTask(MenuManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.uiController.hideBottomMenu(true);
    }
}
