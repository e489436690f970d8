/*
 * Feeds the bottom menu grid from the menu view's items list, with one MenuItemCell per position.
 * The count and the items are read live from that list.
 */
package ego.browser.Ui.BottomMainMenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ego.browser.Model.MenuItemModel;

public final class MenuItemAdapter extends BaseAdapter {

    final BottomMainMenuView menuView;

    public MenuItemAdapter(BottomMainMenuView menuView) {
        this.menuView = menuView;
    }

    private MenuItemModel itemAt(int position) {
        return menuView.items.get(position);
    }

    @Override
    public final int getCount() {
        return menuView.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A new cell is built on each call. It is used as the view when there is none to reuse or
        // the reused one shows another item.
        MenuItemCell itemCell = new MenuItemCell(menuView.getContext(), itemAt(position));
        ItemViewHolder holder;

        // The reuse check compares model references, not contents. convertView is kept only when
        // its holder's cell shows the very same MenuItemModel object; otherwise the cell built
        // above becomes the view and gets a new holder as its tag.
        if (convertView == null || ((ItemViewHolder) convertView.getTag()).itemCell.item != itemCell.item) {
            view = itemCell;
            holder = new ItemViewHolder();
            holder.itemCell = itemCell;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }

        // Set on the holder's cell, which is the returned view in both branches.
        holder.itemCell.setOnClickListener(new ItemClickListener(this));
        return view;

    }

}
