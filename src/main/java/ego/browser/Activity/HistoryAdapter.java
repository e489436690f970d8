/*
 * Feeds the History screen's RecyclerView from activity.items, a mixed list in which HistoryModel
 * objects are visited pages and Date objects are day headers. getItemViewType maps each element to
 * a code, and onCreateViewHolder inflates the matching row layout. onBindViewHolder checks the
 * kind again before casting: a header shows a date, and an entry shows its title, time of day,
 * icon, listeners and theme colours. The list is read directly from the activity, so edits made
 * elsewhere need a notify call on this adapter.
 */
package ego.browser.Activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ego.browser.Model.HistoryModel;
import ego.browser.R;

import java.text.SimpleDateFormat;
import java.util.Date;

final class HistoryAdapter extends RecyclerView.Adapter {
    final History activity;

    HistoryAdapter(History history) {
        this.activity = history;
    }

    @Override
    public final int getItemCount() {
        return this.activity.items.size();
    }

    // 2 = history row, 1 = date separator
    @Override
    public final int getItemViewType(int i) {
        // Each element is classified by its runtime class, so the list may hold both kinds in any
        // mix. For example, a Date at position 0 yields 1 and a HistoryModel at position 1 yields
        // 2.
        return this.activity.items.get(i) instanceof HistoryModel ? 2 : this.activity.items.get(i) instanceof Date ? 1 : -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryViewHolder holder = null;
        // Code 2 gets the full entry layout and code 1 gets the lighter separator layout; both
        // holders share the HistoryViewHolder base.
        if (viewType == 2) {
            View v = this.activity.inflater.inflate(R.layout.view_history_row, parent, false);
            holder = new HistoryItemViewHolder(this.activity, v);
        } else if (viewType == 1) {
            holder = new HistorySeparatorHolder(this.activity, this.activity.inflater.inflate(R.layout.view_history_row_seperate, parent, false));
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        Object obj = this.activity.items.get(position);
        String dateString;
        String time;
        String title;
        // The view type, the element's class and the holder's class are all checked before each
        // cast, so a mismatch leaves the row unbound instead of throwing ClassCastException.
        if (historyViewHolder.getItemViewType() == 2) {
            if ((obj instanceof HistoryModel) && (historyViewHolder instanceof HistoryItemViewHolder)) {
                HistoryItemViewHolder historyItemViewHolder = (HistoryItemViewHolder) historyViewHolder;
                HistoryModel historyModel = (HistoryModel) obj;
                // HH:mm is a 24-hour clock, so a visit at 3:07 in the afternoon shows as 15:07.
                time = new SimpleDateFormat("HH:mm").format(new Date(historyModel.getDate().getTime()));
                title = "" + historyModel.getTitle();
                historyItemViewHolder.title.setText(title);
                historyItemViewHolder.date.setText(time);
                // The listeners are rebuilt at each bind, so a recycled row acts on the entry it
                // now shows.
                historyItemViewHolder.wrapper.setOnLongClickListener(new HistoryLongClickListener(this, historyModel));
                historyItemViewHolder.wrapper.setOnClickListener(new HistoryClickListener(this, historyModel));
                if (historyModel.isHasIcon()) {
                    historyItemViewHolder.icon.setImageBitmap(BitmapFactory.decodeByteArray(historyModel.getIconBitmapByte(), 0, historyModel.getIconBitmapByte().length));
                }
                int pressedColor = Color.parseColor(this.activity.theme.listViewItemPressedBg);
                int normalColor = Color.parseColor(this.activity.theme.listViewItemBg);
                // Pressed goes before enabled because the first matching state wins, and a pressed
                // row is also enabled.
                StateListDrawable drawable = new StateListDrawable();
                drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
                drawable.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(normalColor));
                historyItemViewHolder.wrapper.setBackground(drawable);
                historyItemViewHolder.title.setTextColor(Color.parseColor(this.activity.theme.listViewItemTextColor));
            }
        } else if (historyViewHolder.getItemViewType() == 1 && (obj instanceof Date) && (historyViewHolder instanceof HistorySeparatorHolder)) {
            HistorySeparatorHolder separatorHolder = (HistorySeparatorHolder) historyViewHolder;
            // MM-dd-yyyy puts the month first, with a two-digit month and day and a four-digit
            // year. The fifth day of the third month therefore reads 03-05 followed by the year.
            dateString = new SimpleDateFormat("MM-dd-yyyy").format((Date) obj);
            separatorHolder.separatorView.setText(dateString);
        }
    }
}
