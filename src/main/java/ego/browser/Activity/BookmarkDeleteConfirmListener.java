/*
 * Reacts to the delete-all dialog from BookmarkToolBarListener; only an item whose text equals the
 * localized Delete string does anything.
 */
package ego.browser.Activity;

import android.view.View;

import ego.browser.Model.BookmarkModel;
import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

final class BookmarkDeleteConfirmListener implements ItemClickListener
{
    final BookmarkToolBarListener listener;

    BookmarkDeleteConfirmListener(BookmarkToolBarListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(String itemText)
    {
        // Clears the in-memory list and all stored BookmarkModel records, redraws the list, then
        // shows the empty notice and a toast.
        if(itemText.equals(this.listener.bookmark.getLocalizedString(R.string.delete))) {
            this.listener.bookmark.models.clear();
            BookmarkModel.deleteAll(BookmarkModel.class);
            this.listener.bookmark.adapter.notifyDataSetChanged();
            this.listener.bookmark.emptyInfo.setVisibility(View.VISIBLE);
            this.listener.bookmark.showToast(this.listener.bookmark.getLocalizedString(R.string.deleted));
        }
    }
}
