/*
 * Selects all text in the suggestion header's address bar. As a Runnable, it can be posted to run
 * later.
 */
package ego.browser.Ui.TabView.SuggestionView;

public final class SelectAllRunnable implements Runnable {
    final SuggestionView view;

    public SelectAllRunnable(SuggestionView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.headerView.getAddressBar().selectAll();
    }
}
