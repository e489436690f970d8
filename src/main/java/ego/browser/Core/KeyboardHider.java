/*
 * Hides the soft keyboard and the owning controller's suggestion view when it runs.
 */
package ego.browser.Core;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHider implements Runnable {
    final BrowserUiController owner;

    KeyboardHider(BrowserUiController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InputMethodManager imm =
                (InputMethodManager) this.owner.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocus = this.owner.activity.getCurrentFocus();
        // With nothing focused, a new View is made so that getWindowToken has a receiver; that
        // view is not attached, so its token is null.
        if (currentFocus == null) {
            currentFocus = new View(this.owner.activity);
        }
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        this.owner.suggestionView.hide();
    }
}
