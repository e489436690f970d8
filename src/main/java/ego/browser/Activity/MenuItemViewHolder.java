/*
 * Holder wrapping a MenuItemRow, which the adapter reaches through itemView.
 */
package ego.browser.Activity;

import android.support.v7.widget.RecyclerView;

import ego.browser.Ui.BottomMainMenu.MenuItemRow;

final class MenuItemViewHolder extends RecyclerView.ViewHolder
{
    public MenuItemViewHolder(MenuItemRow itemView)
    {
        super(itemView);

    }
}
