/*
 * Toolbar actions for the bookmark screen: back finishes the activity, and delete opens a
 * delete-all confirmation dialog.
 */
package ego.browser.Activity;

import ego.browser.R;
import ego.browser.Ui.Dialog.ListAlertView;
import ego.browser.Ui.ToolBar.ToolBarClickListener;

final class BookmarkToolBarListener implements ToolBarClickListener
{
    final Bookmark bookmark;

    BookmarkToolBarListener(Bookmark bookmark)
    {
        this.bookmark = bookmark;
    }

    @Override
    public final void onBackClicked()
    {
        this.bookmark.finish();
    }

    @Override
    public final void onDeleteClicked()
    {
        ListAlertView listAlertView = new ListAlertView(bookmark);
        listAlertView.setTitle(this.bookmark.getLocalizedString(R.string.delete_all));
        // Only a Delete item is offered, with no Cancel entry; BookmarkDeleteConfirmListener
        // matches this exact localized string.
        listAlertView.setItems(new String[]{this.bookmark.getLocalizedString(R.string.delete)});
        listAlertView.itemClickListener = new BookmarkDeleteConfirmListener(this);
        listAlertView.show();
    }
}
