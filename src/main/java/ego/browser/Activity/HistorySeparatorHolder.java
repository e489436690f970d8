/*
 * Row holder for a history separator; it extends HistoryViewHolder and also keeps the row's
 * separator text view, looked up by id.
 */
package ego.browser.Activity;

import android.view.View;
import android.widget.TextView;

import ego.browser.R;

final class HistorySeparatorHolder extends HistoryViewHolder
{
    final History history;
    final TextView separatorView;
    public HistorySeparatorHolder(History history, View itemView)
    {
        super(history, itemView);
        this.history = history;
        this.separatorView = (TextView) itemView.findViewById(R.id.separator);
    }
}
