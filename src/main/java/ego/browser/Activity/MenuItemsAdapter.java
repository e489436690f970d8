/*
 * Lists ManageMenuItems.items as MenuItemRow views. Each bind fills the row from its model, tints
 * the icon green when the model reports it is in use, and attaches a MenuItemCallback that toggles
 * that model through the activity.
 */
package ego.browser.Activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ego.browser.Model.MenuItemModel;
import ego.browser.Ui.BottomMainMenu.MenuItemRow;

final class MenuItemsAdapter extends RecyclerView.Adapter
{
    final ManageMenuItems activity;

    @Override
    public final int getItemCount()
    {
        return activity.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Rows are built in code as MenuItemRow views, not inflated from a layout, so the viewType
        // argument plays no part.
        return new MenuItemViewHolder(new MenuItemRow(this.activity));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        MenuItemViewHolder holder = (MenuItemViewHolder) viewHolder;
        MenuItemModel model = activity.items.get(i);
        ((MenuItemRow) holder.itemView).setData(model);
        // Items already placed in the menu get a green icon tint
        if(model.getIsUsing()) {
            ((MenuItemRow) holder.itemView).getIconView().icon.setColorFilter(Color.parseColor("#FF669900"), PorterDuff.Mode.SRC_ATOP);
        }
        ((MenuItemRow) holder.itemView).setOnClickListener(new MenuItemClickListener(this));
        ((MenuItemRow) holder.itemView).setClickListener(new MenuItemCallback(this, model));
    }

    /**
     * The activity supplies both the item list and the toggle action used by MenuItemCallback.
     */
    MenuItemsAdapter(ManageMenuItems activity)
    {
        this.activity = activity;
    }
}
