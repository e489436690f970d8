/*
 * Feeds the addons grid from the menu view's items list, which it reads directly on each call.
 * Items are Addon objects or a String, and any item that is not an Addon becomes the "Get More"
 * tile. getView reuses a passed-in tile only when the addon in that tile's holder is the same
 * object as the item.
 */
package ego.browser.Ui.BottomAddonsMenuView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ego.browser.addonlib.Addon;

public final class AddonsAdapter extends BaseAdapter
{
    final BottomAddonsMenuView menuView;

    public AddonsAdapter(BottomAddonsMenuView menuView)
    {
        this.menuView = menuView;
    }

    @Override
    public final int getCount() {
        return this.menuView.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.menuView.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every item gets id 0, so ids cannot tell items apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup)
    {
        Object objItem = this.getItem(position);
        View tileView = view;

        // A new tile is built when no view is passed in or the passed-in tile shows another
        // item. A passed-in tile of the same item is returned unchanged.
        if (view == null || ((AddonViewHolder) view.getTag()).itemView.addon
                != (objItem instanceof Addon ? objItem : null))
        {
            // A fresh holder and tile are built each time and the old tile is not refitted. The
            // holder set as tag is what the next reuse check reads.
            AddonViewHolder holder = new AddonViewHolder(this.menuView);
            Addon addon = null;

            // A String item, such as the "" entry that BottomAddonsMenuView adds, leaves addon
            // null and so produces the Get More tile.
            if (objItem instanceof Addon) {
                addon = (Addon) objItem;
            } else if (objItem instanceof String) {
                addon = null;
            }
            AddonItemView itemView = new AddonItemView(this.menuView.getContext(), addon,
               this.menuView.uiController);
            tileView = itemView;
            holder.itemView = itemView;
            tileView.setTag(holder);
        }
        return tileView;
    }
}
