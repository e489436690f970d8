/*
 * One list row that shows all fetched suggestions as chips inside an inner flow layout. The
 * constructor inflates the row layout into itself and paints its background from the current
 * theme. setData clears the chips and adds one SuggestionItemView per string, each with a listener
 * that loads that string in a tab.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.app.Service;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ego.browser.R;
import ego.browser.Core.BrowserUiController;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.FlowLayout;

import java.util.ArrayList;

public final class SuggestionRowView extends FlowLayout {
    BrowserUiController uiController;
    private FlowLayout flowLayout;

    public SuggestionRowView(BrowserUiController uiController) {
        super(uiController.activity);

        LayoutInflater inflater = (LayoutInflater) uiController.activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.view_suggestion_row_first, this, true);
        this.uiController = uiController;
        flowLayout = (FlowLayout) contentView.findViewById(R.id.flowLayout);
        // The row's own listener does nothing, so only taps on the chips load a page.
        this.setOnClickListener(new RowClickListener(this));
        // set background color
        ThemeColors currentTheme = ThemeManager.getInstance().currentTheme;
        contentView.setBackgroundColor(Color.parseColor(currentTheme.listViewItemBg));
    }

    public final void setData(ArrayList<String> list) {
        // Clearing first keeps a recycled row from also showing the chips of an earlier query.
        flowLayout.removeAllViews();
        // fetchSuggestions returns at most six strings, so a full list gives six chips whose
        // listeners hold indices 0 to 5.
        for (int i = 0; i < list.size(); i++) {
            SuggestionItemView view = new SuggestionItemView(uiController.activity);
            view.setItemText(list.get(i));
            flowLayout.addView(view);
            view.setOnClickListener(new SuggestionItemClickListener(this, list, i));
        }
    }
}
