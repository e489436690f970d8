/*
 * Hides the soft keyboard for the address bar's window. hideKeyboardDelayed posts it instead of
 * calling it inline.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.app.Service;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardRunnable implements Runnable {
    final HeaderViewSuggestion header;

    HideKeyboardRunnable(HeaderViewSuggestion header) {
        this.header = header;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) header.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        // Flag 0 sets no HIDE_IMPLICIT_ONLY restriction, so a keyboard the user opened explicitly
        // is hidden too.
        imm.hideSoftInputFromWindow(header.addressBar.getWindowToken(), 0);
    }
}
