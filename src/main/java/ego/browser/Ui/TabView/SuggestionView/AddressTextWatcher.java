/*
 * Reacts to each edit of the address bar. Empty text hides the enter button. Non-empty text asks
 * the suggestion view for a search and makes the enter button visible if it was gone.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.text.Editable;
import android.text.TextWatcher;

import ego.browser.Ui.ButtonView;

final class AddressTextWatcher implements TextWatcher {
    final HeaderViewSuggestion header;

    AddressTextWatcher(HeaderViewSuggestion header) {
        this.header = header;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0 || s.equals("")) {
            header.enterButton.setVisibility(ButtonView.GONE);
        } else {
            if (s.toString().length() == 0) {
                header.enterButton.setVisibility(ButtonView.GONE);
                header.suggestionView.clearSearch();
            } else {
                // setSearchText debounces, so fast typing runs only the last query once its 150 ms
                // delay passes.
                header.suggestionView.setSearchText(s.toString());
                if (header.enterButton.getVisibility() == ButtonView.GONE) {
                    header.enterButton.setVisibility(ButtonView.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
