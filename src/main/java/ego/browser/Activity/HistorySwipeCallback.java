package ego.browser.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import ego.browser.Model.HistoryModel;
import ego.browser.R;

import java.util.Date;

final class HistorySwipeCallback extends ItemTouchHelper.SimpleCallback {
    final History activity;

    HistorySwipeCallback(History history) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.activity = history;
    }

    /**
     * Only HistoryModel rows are removed; swiping a date separator changes nothing. A separator
     * goes with the last entry of its day.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        Object obj = this.activity.items.get(position);
        if (obj instanceof HistoryModel) {
            HistoryModel model = (HistoryModel) obj;
            // The entry is removed from items and deleted from storage first, so the later steps
            // see the shortened list.
            this.activity.items.remove(obj);
            if (this.activity.items.get(position - 1) instanceof Date
                    && (position == this.activity.items.size() || this.activity.items.get(position) instanceof Date)) {
                this.activity.items.remove(position - 1);
            }
            model.delete();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.showToast(this.activity.getResources().getString(R.string.deleted));
            // The empty message appears once no items remain: the last entry's separator went
            // with it.
            if (this.activity.items.size() == 0) {
                this.activity.emptyInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }
}
