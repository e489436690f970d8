/*
 * Click listener for the suggestion panel's wrapper layout. Its onClick body is empty, so taps are
 * taken but trigger nothing.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.view.View;

final class WrapperClickListener implements View.OnClickListener {
    final SuggestionView view;

    WrapperClickListener(SuggestionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {

    }
}
