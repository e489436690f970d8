/*
 * Shows the stored auto-fill entries in a vertical list. onCreate finds the views, connects
 * AutoFillAdapter to the list, and attaches AutoFillSwipeHandler through an ItemTouchHelper so
 * swipe gestures reach it. It then reads the entries from DataManager into models, shows the
 * empty-state info when there are none, paints the background from the current theme, and routes
 * toolbar clicks to AutoFillToolBarListener.
 */
package ego.browser.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import ego.browser.Core.DataManager;
import ego.browser.Model.AutoFillModel;
import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.InfoView;
import ego.browser.Ui.ToolBar.ToolBarView;

import java.util.ArrayList;

public class AutoFillManage extends BaseActivity {

    ToolBarView toolBar;
    RecyclerView list;
    AutoFillAdapter adapter;
    ArrayList<AutoFillModel> models;
    LayoutInflater inflater;
    InfoView emptyInfo;
    ItemTouchHelper.SimpleCallback touchCallback;

    RelativeLayout backgroundLayout;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_auto_fill;
    }

    @Override
    protected final void onKeyboardShown() {

    }

    @Override
    protected final void onKeyboardHidden() {

    }

    @Override
    protected final String getScreenName() {
        return "auto_fill_manage";
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setContentView(R.layout.activity_auto_fill);

        list = (RecyclerView) findViewById(R.id.listView);
        emptyInfo = (InfoView) findViewById(R.id.noDataInfo);
        toolBar = (ToolBarView) findViewById(R.id.toolBarView);

        adapter = new AutoFillAdapter(this);
        // models is read here only for the emptiness check below, so DataManager must return a
        // non-null list or size() throws.
        models = DataManager.getInstance().getAutoFills();
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list.setAdapter(adapter);

        touchCallback = new AutoFillSwipeHandler(this);
        // The helper only receives touch events once it is attached to the list on the next line.
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(list);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);

        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayForMainBgColor);

        // The info view is only ever made visible here, never hidden, so with entries present it
        // keeps the visibility its layout gives it.
        if(models.size() == 0) {
            emptyInfo.setVisibility(View.VISIBLE);
        }

        ThemeColors colors = ThemeManager.getInstance().currentTheme;

        // A theme supplies either a background drawable or a color string; Color.parseColor throws
        // IllegalArgumentException for a string that is neither a hex code such as #RRGGBB or
        // #AARRGGBB nor a known color name.
        if(colors.usesDrawable) {
            backgroundLayout.setBackground(colors.mainBgDrawable);
        }
        else {
            backgroundLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.mainBgColor));
        }

        toolBar.setToolBarClickListener(new AutoFillToolBarListener(this));
    }
}
