/*
 * Handles the enter button by loading the address bar text in a tab as typed. Unlike the enter
 * key, it leaves the suggestion view and the keyboard as they are.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.view.View;

import ego.browser.Core.BrowserUiController;

final class SearchClickListener implements View.OnClickListener {
    final BrowserUiController uiController;
    final HeaderViewSuggestion header;

    SearchClickListener(HeaderViewSuggestion header, BrowserUiController uiController) {
        this.header = header;
        this.uiController = uiController;
    }

    @Override
    public final void onClick(View v) {
        uiController.loadUrlInTab(header.getUrlFromUrlBar());
    }
}
