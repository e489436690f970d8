package ego.browser.Activity;

import android.support.v7.widget.bj;
import android.view.View;

import ego.browser.Model.BookmarkModel;
import ego.browser.R;

/**
 * Swipe-to-delete for bookmarks. It removes the bookmark from the list, from storage and from the
 * screen.
 */
final class BookmarkSwipeHandler extends android.support.v7.widget.a.m
{
    final Bookmark bookmark;

    BookmarkSwipeHandler(Bookmark bookmark)
    {
        this.bookmark = bookmark;
    }

    @Override
    public final boolean c()
    {
        return false;
    }

    @Override
    public final void a(bj viewHolder)
    {
        BookmarkModel model = bookmark.models.get(viewHolder.d());
        bookmark.models.remove(model);
        model.delete();
        bookmark.adapter.a.a();
        bookmark.showToast(bookmark.getResources().getString(R.string.deleted));
        // Shows the empty-state text once the last bookmark is gone.
        if(bookmark.models.size() == 0)
            bookmark.emptyInfo.setVisibility(View.VISIBLE);
    }
}
