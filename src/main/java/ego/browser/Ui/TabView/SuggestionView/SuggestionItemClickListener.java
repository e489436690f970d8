/*
 * Opens one suggestion chip's text in a tab. It holds the list and an index, not the string, so it
 * reads the list entry at tap time.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.view.View;

import java.util.ArrayList;

final class SuggestionItemClickListener implements View.OnClickListener {
    final ArrayList list;
    final int index;
    final SuggestionRowView row;

    SuggestionItemClickListener(SuggestionRowView row, ArrayList list, int index) {
        this.row = row;
        this.list = list;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        String suggestion = (String) list.get(index);
        row.uiController.loadUrlInTab(suggestion);
    }
}
