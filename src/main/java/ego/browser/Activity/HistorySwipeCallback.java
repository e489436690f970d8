package ego.browser.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import ego.browser.Model.HistoryModel;
import ego.browser.R;

final class HistorySwipeCallback extends ItemTouchHelper.SimpleCallback {
    final History activity;

    HistorySwipeCallback(History History) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.activity = History;
    }

    /**
     * Only HistoryModel rows are removed; swiping a date separator changes nothing.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Object obj = this.activity.items.get(viewHolder.getAdapterPosition());
        if (obj instanceof HistoryModel) {
            HistoryModel model = (HistoryModel) obj;
            // The entry is removed from items and deleted from storage first, so the later steps
            // see the shortened list.
            this.activity.items.remove(obj);
            model.delete();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.showToast(this.activity.getResources().getString(R.string.deleted));
            // The empty message appears only when no items at all remain, separators included.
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
