package ego.browser.Ui.Dialog;

import android.view.View;

final class ListItemClickListener implements View.OnClickListener {
    final String item;
    final ListAlertAdapter adapter;

    ListItemClickListener(ListAlertAdapter adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed only when a listener is set; otherwise a tap leaves it open.
        if (adapter.owner.itemClickListener != null)
        {
            adapter.owner.itemClickListener.onClick(item);
            adapter.owner.dismiss();
        }
    }
}
