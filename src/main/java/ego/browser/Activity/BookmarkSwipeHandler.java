/*
 * Swipe-to-delete for the bookmark list: dragging is off, and a left or right swipe removes the
 * swiped bookmark from the list and from storage.
 */
package ego.browser.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import ego.browser.Model.BookmarkModel;
import ego.browser.R;

final class BookmarkSwipeHandler extends ItemTouchHelper.SimpleCallback
{
    final Bookmark bookmark;

    BookmarkSwipeHandler(Bookmark bookmark)
    {
        // Drag directions 0 disable moving; only horizontal swipes trigger onSwiped.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.bookmark = bookmark;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
    {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {
        // The model is fetched by adapter position before it is removed, then deleted from
        // storage; the empty notice is shown once no bookmarks remain.
        BookmarkModel model = bookmark.models.get(viewHolder.getAdapterPosition());
        bookmark.models.remove(model);
        model.delete();
        bookmark.adapter.notifyDataSetChanged();
        bookmark.showToast(bookmark.getResources().getString(R.string.deleted));
        if(bookmark.models.size() == 0)
            bookmark.emptyInfo.setVisibility(View.VISIBLE);
    }
}
