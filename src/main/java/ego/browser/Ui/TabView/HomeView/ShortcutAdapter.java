/*
 * Feeds the home view's mixed shortcuts list to its grid, turning every entry into a
 * ShortcutItemView whose look and reactions depend on the entry's type. A ShortcutModel gives a
 * titled, iconed cell that opens its URL on tap and shows a menu on long press. A String gives the
 * plus-only add cell, and a Boolean, when ads are on, gives an icon-only cell. The adapter reads
 * homeView.shortcuts on every call, so it always reflects what loadShortcuts last put there.
 */
package ego.browser.Ui.TabView.HomeView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ego.browser.Model.ShortcutModel;

final class ShortcutAdapter extends BaseAdapter {
    final ShortcutHomeView homeView;

    ShortcutAdapter(ShortcutHomeView paramShortcutHomeView) {
        homeView = paramShortcutHomeView;
    }

    public final int getCount() {
        // The count includes the trailing add placeholder, so an empty shortcut store still yields
        // one cell.
        return homeView.shortcuts.size();
    }

    public final Object getItem(int position) {
        return homeView.shortcuts.get(position);
    }

    public final long getItemId(int position) {
        return 0L;
    }

    /**
     * Reuses convertView when the grid offers one, reaching its ShortcutItemView through the
     * holder stored as its tag.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShortcutViewHolder viewHolder;
        Object item = getItem(position);
        if (convertView == null) {
            viewHolder = new ShortcutViewHolder(homeView);
            viewHolder.itemView = new ShortcutItemView(homeView.getContext());
            convertView = viewHolder.itemView;
            convertView.setTag(viewHolder);
        } else {
            // a recycled cell may have shown another position, so it is bound again below
            viewHolder = (ShortcutViewHolder) convertView.getTag();
        }
        if ((item instanceof ShortcutModel)) {
            ShortcutModel shortcut = (ShortcutModel) item;
            ShortcutItemView itemView = viewHolder.itemView;
            // A recycled add cell gets its title and icon back.
            itemView.titleView.setVisibility(View.VISIBLE);
            itemView.iconView.setVisibility(View.VISIBLE);
            itemView.plusView.setVisibility(View.GONE);
            viewHolder.itemView.setData(shortcut);
            // New listeners are made on each bind so they capture the shortcut now at this
            // position, not the one the recycled cell showed before.
            viewHolder.itemView.setOnClickListener(new ShortcutClickListener(this, shortcut));
            viewHolder.itemView.setOnLongClickListener(new ShortcutLongClickListener(this, shortcut));
        } else if ((item instanceof String)) {
            ShortcutItemView itemView = viewHolder.itemView;
            // The add cell shows only the plus image.
            itemView.titleView.setVisibility(View.GONE);
            itemView.iconView.setVisibility(View.GONE);
            itemView.plusView.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new AddShortcutClickListener(this));
            // A recycled shortcut cell loses its long-press menu.
            viewHolder.itemView.setOnLongClickListener(null);
        } else if (((item instanceof Boolean)) && (homeView.adsEnabled)) {
            ShortcutItemView itemView = viewHolder.itemView;
            itemView.titleView.setVisibility(View.GONE);
            itemView.iconView.setVisibility(View.VISIBLE);
            itemView.plusView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
