/*
 * Reloads a home view's shortcuts and gives its grid a new adapter over the refreshed list,
 * skipping the grid if setUiController has not created it yet.
 */
package ego.browser.Ui.TabView.HomeView;

public final class ShortcutRefreshTask implements Runnable {
    final ShortcutHomeView homeView;

    public ShortcutRefreshTask(ShortcutHomeView paramShortcutHomeView) {
        homeView = paramShortcutHomeView;
    }

    @Override
    public final void run() {
        homeView.loadShortcuts();
        homeView.adapter = new ShortcutAdapter(homeView);
        if (homeView.gridView != null) {
            homeView.gridView.setAdapter(homeView.adapter);
        }
    }
}
