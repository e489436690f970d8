/*
 * Click listener set on every suggestion row. Its onClick body is empty, so tapping the row
 * outside its chips has no effect.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.view.View;

final class RowClickListener implements View.OnClickListener {
    final SuggestionRowView row;

    RowClickListener(SuggestionRowView row) {
        this.row = row;
    }

    @Override
    public final void onClick(View v) {

    }
}
