/*
 * Swipe-to-delete for the auto-fill list: dragging is off, and a left or right swipe deletes the
 * swiped credential from both the list and storage.
 */
package ego.browser.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import ego.browser.Model.AutoFillModel;
import ego.browser.R;

final class AutoFillSwipeHandler extends ItemTouchHelper.SimpleCallback
{
    final AutoFillManage manage;

    AutoFillSwipeHandler(AutoFillManage manage)
    {
        // Passing 0 for drag directions disables moving; only horizontal swipes are enabled.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.manage = manage;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
    {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {
        // The model is fetched by the holder's adapter position before removal, then removed from
        // models, deleted from storage and the whole list redrawn; the empty notice appears once
        // the list reaches size zero.
        AutoFillModel model = manage.models.get(viewHolder.getAdapterPosition());
        manage.models.remove(model);
        model.delete();
        manage.adapter.notifyDataSetChanged();
        manage.showToast(manage.getResources().getString(R.string.deleted));
        if(manage.models.size() == 0)
            manage.emptyInfo.setVisibility(View.VISIBLE);
    }
}
