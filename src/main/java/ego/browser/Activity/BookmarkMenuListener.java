/*
 * Receives the text of the item picked in the bookmark long-press menu. When it is the
 * open_in_bg_tab string, it asks uiController to add a tab for the bookmark's URL with the second
 * flag set to true.
 */
package ego.browser.Activity;

import android.content.res.Resources;

import ego.browser.App;
import ego.browser.Model.BookmarkModel;
import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

final class BookmarkMenuListener implements ItemClickListener {
    final BookmarkAdapter adapter;
    final Resources resources;
    final BookmarkModel model;

    BookmarkMenuListener(BookmarkAdapter bookmarkAdapter, Resources resources, BookmarkModel bookmarkModel) {
        this.adapter = bookmarkAdapter;
        this.resources = resources;
        this.model = bookmarkModel;
    }

    @Override
    public final void onClick(String buttonText) {
        // The choice is recognised only by its text, so any other label is ignored. The screen
        // stays open here, unlike a plain row click, which finishes it.
        if (buttonText.equals(this.resources.getString(R.string.open_in_bg_tab))) {
            ((App) this.adapter.activity.getApplication()).uiController.addTab(false, true, this.model.getUrl());
        }
    }
}
