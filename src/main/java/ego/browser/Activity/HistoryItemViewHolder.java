/*
 * Holds the views of one history entry row, found once when view_history_row is inflated: the
 * clickable wrapper, the title, the time text and the icon.
 */
package ego.browser.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ego.browser.R;
import ego.browser.Ui.TextView_;

final class HistoryItemViewHolder extends HistoryViewHolder {
    final History history;
    final LinearLayout wrapper;
    final TextView_ title;
    final TextView date;
    final ImageView icon;

    public HistoryItemViewHolder(History history, View v) {
        // The History is passed to the base class and also kept here as history.
        super(history, v);
        this.history = history;
        // The casts assume these ids have exactly these view types in the row layout; any other
        // type throws when the holder is built.
        this.wrapper = (LinearLayout) v.findViewById(R.id.wrapperLay);
        this.title = (TextView_) v.findViewById(R.id.titleText);
        this.date = (TextView) v.findViewById(R.id.when);
        this.icon = (ImageView) v.findViewById(R.id.fav);
    }
}
