/*
 * Feeds the owning dialog's items array to its list view, one themed row per string, and gives
 * each row a click listener carrying that row's text.
 */
package ego.browser.Ui.Dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import ego.browser.R;
import ego.browser.Ui.TextView_;

final class ListAlertAdapter extends BaseAdapter {
    final ListAlertView owner;

    /**
     * Reads owner.items on each call, so a new array from setItems is seen at the next bind.
     */
    private String getItemText(int pos) {
        return owner.items[pos];
    }

    ListAlertAdapter(ListAlertView owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() { return owner.items.length; }

    @Override
    public final Object getItem(int pos) { return getItemText(pos); }

    @Override
    public final long getItemId(int pos) {
        return 0;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        ListRowHolder holder;
        final String text = getItemText(pos);
        // Rows are recycled: a row is inflated, and its views cached in a ListRowHolder tag, only
        // when no old view is passed in.
        if (view == null) {
            holder = new ListRowHolder();
            view = owner.inflater.inflate(R.layout.view_alert_list_row, parent, false);
            holder.titleText = (TextView_) view.findViewById(R.id.titleText);
            holder.wrapperLayout = (LinearLayout) view.findViewById(R.id.wrapperLay);
            view.setTag(holder);
        } else {
            holder = (ListRowHolder)view.getTag();
        }


        // Background and click listener are set on every bind, because a recycled row still
        // carries those of its previous item.
        holder.wrapperLayout.setBackground(AlertView.createStateDrawable());
        holder.titleText.setText(text);

        view.setOnClickListener(new ListItemClickListener(this, text));

        return view;
    }
}
