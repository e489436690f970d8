/*
 * Dialog that lists string items and passes the tapped one to itemClickListener; the items start
 * as an empty array.
 */
package ego.browser.Ui.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ListAlertView extends AlertView {
    public ItemClickListener itemClickListener;
    String[] items = new String[]{};
    LayoutInflater inflater;
    ListAlertAdapter adapter;

    public ListAlertView(Context context) {
        super(context);
        listView.setVisibility(View.VISIBLE);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter = new ListAlertAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Keeps the given array rather than a copy, then has the adapter rebind. itms must not be
     * null, since getCount reads its length.
     */
    public final void setItems(String[] itms) {
        items = itms;
        adapter.notifyDataSetChanged();
    }
}
