/*
 * Caches the child views of one recycled suggestion list row. A history row fills wrapper, title,
 * url and favicon; a suggestion row fills only row.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import ego.browser.Ui.TextView_;

public final class ViewHolder {
    public RelativeLayout wrapper;
    public TextView_ title;
    public TextView_ url;
    public ImageView favicon;
    public SuggestionRowView row;
}
