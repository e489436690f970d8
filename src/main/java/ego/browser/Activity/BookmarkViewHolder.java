/*
 * Holds the views of one bookmark row, looked up once when the holder is made so that binding does
 * not search the layout again.
 */
package ego.browser.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ego.browser.R;
import ego.browser.Ui.TextView_;

final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    final LinearLayout wrapper;
    final TextView_ title;
    final ImageView icon;
    final Bookmark activity;

    public BookmarkViewHolder(Bookmark bookmark, View v) {
        super(v);
        this.activity = bookmark;
        // These casts assume view_bookmark_row has wrapperLay as a LinearLayout, titleText as a
        // TextView_ and fav as an ImageView. Any other type throws ClassCastException when the
        // holder is built.
        this.wrapper = (LinearLayout) v.findViewById(R.id.wrapperLay);
        this.title = (TextView_) v.findViewById(R.id.titleText);
        this.icon = (ImageView) v.findViewById(R.id.fav);
    }
}
