/*
 * Base holder for both kinds of history row. It keeps the History activity so the adapter can cast
 * to the item or separator subclass by view type.
 */
package ego.browser.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HistoryViewHolder extends RecyclerView.ViewHolder {
    final History activity;

    public HistoryViewHolder(History history, View itemView) {
        super(itemView);
        this.activity = history;
    }
}
