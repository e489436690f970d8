/*
 * Handles the cancel button. Hiding the suggestion view also empties the address bar and the list,
 * and the keyboard is hidden after a short posted delay.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final HeaderViewSuggestion header;

    CancelClickListener(HeaderViewSuggestion header) {
        this.header = header;
    }

    @Override
    public final void onClick(View v) {
        // hide suggestion view
        header.suggestionView.hide();
        // and keyboard
        header.hideKeyboardDelayed();
    }
}
