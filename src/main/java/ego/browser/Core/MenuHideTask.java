package ego.browser.Core;

/**
 * Hides the bottom main menu, animated, through owner.uiController when run.
 */
public final class MenuHideTask implements Runnable {

    final MenuManager owner;

    public MenuHideTask(MenuManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.uiController.hideBottomMenu(true);
    }
}
