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
        // It is dismissed before the listener runs, so a listener may show it again to keep it.
        if (adapter.owner.itemClickListener != null)
        {
            adapter.owner.dismiss();
            adapter.owner.itemClickListener.onClick(item);
        }
    }
}
