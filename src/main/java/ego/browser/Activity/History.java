/*
 * Shows browsing history as a list grouped by day. onCreate copies every stored HistoryModel into
 * a new list, sorts it with DataManager's historyDateComparator, keeps it as models, and flattens
 * it through populateList into items, a mixed list of day separators and entries. Swipes go to
 * HistorySwipeCallback through an ItemTouchHelper, toolbar clicks to HistoryToolBarListener, and
 * showItemMenu opens a per-entry dialog whose choice HistoryMenuClickListener handles. models and
 * items are filled once per onCreate.
 */
package ego.browser.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import ego.browser.Core.DataManager;
import ego.browser.Model.HistoryModel;
import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.Dialog.ListAlertView;
import ego.browser.Ui.InfoView;
import ego.browser.Ui.ToolBar.ToolBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class History extends BaseActivity {

    RecyclerView list;
    HistoryAdapter adapter;
    ArrayList<HistoryModel> models;
    LayoutInflater inflater;
    InfoView emptyInfo;
    ToolBarView toolBar;
    ItemTouchHelper.SimpleCallback touchCallback;
    RelativeLayout backgroundLayout;

    ThemeColors theme;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected final void onKeyboardShown() {

    }

    @Override
    protected final void onKeyboardHidden() {

    }

    @Override
    protected final String getScreenName() {
        return "history";
    }

    public History() {
        theme = ThemeManager.getInstance().currentTheme;
    }

    /**
     * Shows a one-entry menu offering to open the entry in a background tab.
     * HistoryMenuClickListener handles the click for the given model.
     */
    void showItemMenu(HistoryModel model) {
        Resources resources = this.getResources();
        ListAlertView alert = new ListAlertView(this);
        alert.setTitle(this.getLocalizedString(R.string.menu)).show();
        alert.setItems(new String[] { resources.getString(R.string.open_in_bg_tab) });
        // The listener is bound to this model, so each dialog acts only on the entry it was opened
        // for.
        alert.itemClickListener = new HistoryMenuClickListener(this, resources, model);
    }

    /**
     * Appends every model to items in its current order, with the model's Date as a separator
     * before the first entry of each day. items is never cleared here, so calling this twice would
     * duplicate every row.
     */
    private void populateList() {
        // null never equals a formatted day, so the first entry always gets a separator in front
        // of it.
        String lastDay = null;
        for(int i = 0; i < models.size(); i++) {
            HistoryModel model = models.get(i);
            // The key drops the time of day, so entries on the same calendar day share one
            // separator whatever their hours; it is formatted in the default time zone.
            String day = new SimpleDateFormat("yyyyMMdd").format(model.getDate());
            // Separators group correctly only when entries of one day are adjacent in models; a
            // day interrupted by another day's entries gets a second separator.
            if(!day.equals(lastDay)) {
                items.add(model.getDate());
                lastDay = day;
            }
            items.add(model);
        }
    }

    /**
     * Rows in the order populateList builds them: Date objects act as day separators and
     * HistoryModel objects as entries, so code reading it must check each element's type.
     */
    ArrayList<Object> items = new ArrayList<Object>();

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        list = (RecyclerView) findViewById(R.id.listView);
        emptyInfo = (InfoView) findViewById(R.id.noDataInfo);
        toolBar = (ToolBarView) findViewById(R.id.toolBarView);

        adapter = new HistoryAdapter(this);
        DataManager dataManager = DataManager.getInstance();

        // Copy all stored history entries and sort them with the data manager's comparator
        ArrayList<HistoryModel> historyModels = new ArrayList<>();
        // The query result is copied element by element, so sorting touches only the copy.
        List<HistoryModel> tempList = HistoryModel.listAll(HistoryModel.class);

        // A null result leaves historyModels empty, which later makes the empty info visible.
        if(tempList != null) {
            for(int i = 0; i < tempList.size(); i++) {
                historyModels.add(tempList.get(i));
            }

            Collections.sort(historyModels, dataManager.historyDateComparator);
        }

        models = historyModels;
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list.setAdapter(adapter);

        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayForMainBgColor);

        touchCallback = new HistorySwipeCallback(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);

        // Runs after models is assigned above; called earlier it would throw on a null models.
        populateList();

        // Emptiness is judged on models rather than items; they are empty together because each
        // model adds at least one item.
        if(models.size() == 0) {
            emptyInfo.setVisibility(View.VISIBLE);
        }

        ThemeColors colors = ThemeManager.getInstance().currentTheme;

        if(colors.usesDrawable) {
            backgroundLayout.setBackground(colors.mainBgDrawable);
        }
        else {
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            backgroundLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.mainBgColor));
        }

        toolBar.setToolBarClickListener(new HistoryToolBarListener(this));
    }

}
