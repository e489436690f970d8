/*
 * Completion callback for adding a shortcut: it re-enables the add button, hides the progress bar,
 * refreshes the home views through the app's UI controller, confirms with a toast and clears both
 * inputs for the next entry.
 */
package ego.browser.Activity;

import android.view.View;

import ego.browser.App;
import ego.browser.Core.BookmarkCallback;
import ego.browser.R;

final class ShortcutAddCallback implements BookmarkCallback
{
    final ShortcutAdd addShortcut;

    ShortcutAddCallback(ShortcutAdd addShortcut)
    {
        this.addShortcut = addShortcut;
    }

    @Override
    public final void onFinished()
    {
        this.addShortcut.addButton.setEnabled(true);
        this.addShortcut.progressBar.setVisibility(View.GONE);
        ((App) this.addShortcut.getApplication()).uiController.refreshHomeViews();
        this.addShortcut.showToast(this.addShortcut.getLocalizedString(R.string.added));
        this.addShortcut.urlInput.setText("");
        this.addShortcut.nameInput.setText("");
    }
}
