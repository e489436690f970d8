/*
 * Feeds the Bookmark screen's RecyclerView straight from the activity's models list. Each row is
 * inflated from view_bookmark_row into a BookmarkViewHolder. Binding then fills in the title and
 * icon, attaches click and long-click listeners that carry that row's BookmarkModel, and paints
 * the theme colours. The adapter keeps no copy of the list, so a change to activity.models shows
 * only after a notify call.
 */
package ego.browser.Activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ego.browser.Model.BookmarkModel;
import ego.browser.R;

final class BookmarkAdapter extends RecyclerView.Adapter {
    final Bookmark activity;

    BookmarkAdapter(Bookmark bookmark) {
        this.activity = bookmark;
    }

    @Override
    public final int getItemCount() {
        return this.activity.models.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BookmarkViewHolder(this.activity, this.activity.inflater.inflate(R.layout.view_bookmark_row, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        BookmarkModel bookmarkModel = this.activity.models.get(i);
        // Joining with "" turns a null title into the text "null" rather than passing null to
        // setText.
        bookmarkViewHolder.title.setText("" + bookmarkModel.getTitle());
        // The listeners are made again at each bind, so a recycled row acts on the model now at
        // this position, not on the one it showed before.
        bookmarkViewHolder.wrapper.setOnLongClickListener(new BookmarkLongClickListener(this, bookmarkModel));
        bookmarkViewHolder.wrapper.setOnClickListener(new BookmarkClickListener(this, bookmarkModel));
        if (bookmarkModel.isHasIcon()) {
            bookmarkViewHolder.icon.setImageBitmap(BitmapFactory.decodeByteArray(bookmarkModel.getIconBitmapByte(), 0, bookmarkModel.getIconBitmapByte().length));
        }
        int pressedColor = Color.parseColor(this.activity.theme.listViewItemPressedBg);
        int normalColor = Color.parseColor(this.activity.theme.listViewItemBg);
        // Pressed is added before enabled because StateListDrawable uses the first state that
        // matches. A pressed row is also enabled, so the other order would never show the pressed
        // colour.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(normalColor));
        bookmarkViewHolder.wrapper.setBackground(drawable);
        bookmarkViewHolder.title.setTextColor(Color.parseColor(this.activity.theme.listViewItemTextColor));
    }
}
