package ego.browser.Activity;

import android.support.v7.widget.bj;
import android.view.View;

import ego.browser.Model.HistoryModel;
import ego.browser.R;

final class HistorySwipeCallback extends android.support.v7.widget.a.m {
    final History activity;

    HistorySwipeCallback(History History) {
        this.activity = History;
    }

    /**
     * Only HistoryModel rows are removed; swiping a date separator changes nothing.
     */
    @Override
    public final void a(bj viewHolder) {
        Object obj = this.activity.items.get(viewHolder.d());
        if (obj instanceof HistoryModel) {
            HistoryModel model = (HistoryModel) obj;
            // The entry is removed from items and deleted from storage first, so the later steps
            // see the shortened list.
            this.activity.items.remove(obj);
            model.delete();
            this.activity.adapter.a.a();
            this.activity.showToast(this.activity.getResources().getString(R.string.deleted));
            // The empty message appears only when no items at all remain, separators included.
            if (this.activity.items.size() == 0) {
                this.activity.emptyInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final boolean c() {
        return false;
    }
}
