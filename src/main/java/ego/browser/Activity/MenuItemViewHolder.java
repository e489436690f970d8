package ego.browser.Activity;

import android.support.v7.widget.bj;

import ego.browser.Ui.BottomMainMenu.MenuItemRow;

/**
 * Has no fields of its own; the MenuItemRow itself is the item view.
 */
final class MenuItemViewHolder extends bj
{
    public MenuItemViewHolder(MenuItemRow itemView)
    {
        super(itemView);

    }
}
