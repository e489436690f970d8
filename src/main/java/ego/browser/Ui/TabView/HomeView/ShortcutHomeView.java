/*
 * Builds the home page's shortcut grid and manage button, and keeps the grid's background in step
 * with the current theme. setUiController must run first: it stores the controller and context
 * that this package's listeners read, inflates the layout, loads the stored shortcuts and attaches
 * the adapter. loadShortcuts refills the shared shortcuts list that the adapter reads directly,
 * and ShortcutRefreshTask reruns it and swaps in a fresh adapter.
 */
package ego.browser.Ui.TabView.HomeView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ego.browser.AdManager.AdRequestHelper;
import ego.browser.Core.BrowserUiController;
import ego.browser.Core.DataManager;
import ego.browser.Model.ShortcutModel;
import ego.browser.R;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.ButtonView;
import ego.browser.Ui.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShortcutHomeView extends LinearLayout implements ThemeListener {
    /**
     * Holds the ShortcutModel entries followed by one String placeholder; the adapter tells cells
     * apart by entry type.
     */
    ArrayList<Object> shortcuts = new ArrayList<>();
    ExpandableHeightGridView gridView;
    ShortcutAdapter adapter;
    /**
     * Read once at construction from AdRequestHelper; the adapter styles Boolean entries only when
     * it is set.
     */
    boolean adsEnabled;
    BrowserUiController controller;
    Context context;
    private ButtonView manageButton;

    public ShortcutHomeView(Context paramContext) {
        super(paramContext);
        adsEnabled = AdRequestHelper.getInstance().enabled;
    }

    final void loadShortcuts() {
        DataManager localDataManager = DataManager.getInstance();
        ArrayList<ShortcutModel> mShortcutList = new ArrayList<>();
        // A null or empty result skips sorting and leaves only the placeholder added below, so the
        // grid still shows the add cell.
        List<ShortcutModel> shortcutModels = ShortcutModel.listAll(ShortcutModel.class);
        if ((shortcutModels != null) && (shortcutModels.size() != 0)) {
            for (int i = 0; i < shortcutModels.size(); i++) {
                mShortcutList.add(shortcutModels.get(i));
            }
            Collections.sort(mShortcutList, localDataManager.shortcutComparator);
        }
        if (shortcuts != null) {
            shortcuts.clear();
        } else {
            shortcuts = new ArrayList<Object>();
        }
        for (int j = 0; j < mShortcutList.size(); j++) {
            shortcuts.add(mShortcutList.get(j));
        }
        // trailing placeholder item for the "add shortcut" cell
        shortcuts.add("");
    }

    private void applyBackgroundColor() {
        gridView.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.homeViewRowBg));
    }

    @Override
    public final void onThemeChanged() {
        applyBackgroundColor();
    }

    public final ShortcutItemView getFirstItemInGrid() {
        return (ShortcutItemView) gridView.getChildAt(0);
    }

    public final void setUiController(BrowserUiController paramBrowserUiController) {
        controller = paramBrowserUiController;
        context = controller.activity;
        View localView = ((LayoutInflater) controller.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_home, this, true);
        gridView = (ExpandableHeightGridView) localView.findViewById(R.id.gridViewShortcuts);
        adapter = new ShortcutAdapter(this);
        manageButton = ((ButtonView) localView.findViewById(R.id.manageViews));
        // Shortcuts are loaded before the adapter is attached, so the grid's first layout already
        // has every cell.
        loadShortcuts();
        gridView.setAdapter(adapter);
        manageButton.setOnClickListener(new ManageButtonClickListener(this));
        ThemeManager.getInstance().registerListener(this);
        applyBackgroundColor();
    }
}
