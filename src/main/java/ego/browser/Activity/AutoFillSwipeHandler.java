package ego.browser.Activity;

import android.support.v7.widget.bj;
import android.view.View;

import ego.browser.Model.AutoFillModel;
import ego.browser.R;

/**
 * Swipe-to-delete for autofill rows. It removes the entry from the list, from storage and from the
 * screen.
 */
final class AutoFillSwipeHandler extends android.support.v7.widget.a.m
{
    final AutoFillManage manage;

    AutoFillSwipeHandler(AutoFillManage manage)
    {
        this.manage = manage;
    }

    @Override
    public final boolean c()
    {
        return false;
    }

    @Override
    public final void a(bj viewHolder)
    {
        AutoFillModel model = manage.models.get(viewHolder.d());
        manage.models.remove(model);
        model.delete();
        manage.adapter.a.a();
        manage.showToast(manage.getResources().getString(R.string.deleted));
        // Shows the empty-state text once the last entry is gone.
        if(manage.models.size() == 0)
            manage.emptyInfo.setVisibility(View.VISIBLE);
    }
}
