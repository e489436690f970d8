/*
 * Shows the saved bookmarks in a vertical list. onCreate finds the views, connects BookmarkAdapter
 * to the list, and attaches BookmarkSwipeHandler through an ItemTouchHelper for swipe gestures. It
 * reads the bookmarks from DataManager into models, reveals the empty-state info when that list is
 * empty, paints the background from the current theme, and hands toolbar clicks to
 * BookmarkToolBarListener.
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
import ego.browser.Model.BookmarkModel;
import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.InfoView;
import ego.browser.Ui.ToolBar.ToolBarView;

import java.util.ArrayList;

public class Bookmark extends BaseActivity {

    RecyclerView list;
    BookmarkAdapter adapter;
    ArrayList<BookmarkModel> models;
    LayoutInflater inflater;
    InfoView emptyInfo;
    ToolBarView toolBar;
    ItemTouchHelper.SimpleCallback touchCallback;
    RelativeLayout backgroundLayout;

    /**
     * Captured once when the activity object is constructed; onCreate asks ThemeManager again
     * rather than reading this field.
     */
    ThemeColors theme;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_bookmark;
    }

    @Override
    protected final void onKeyboardShown() {

    }

    @Override
    protected final void onKeyboardHidden() {

    }

    @Override
    protected final String getScreenName() {
        return "bookmarks";
    }

    /**
     * Runs before onCreate, so ThemeManager's instance must already hold a current theme when the
     * activity is instantiated.
     */
    public Bookmark() {
        theme = ThemeManager.getInstance().currentTheme;
    }

    @Override
    public void onCreate(Bundle savedState) {
        // No setContentView call follows, so the lookups below find their views only if the base
        // class has already inflated the layout that getLayoutId returns.
        super.onCreate(savedState);

        list = (RecyclerView) findViewById(R.id.listView);
        emptyInfo = (InfoView) findViewById(R.id.noDataInfo);
        toolBar = (ToolBarView) findViewById(R.id.toolBarView);

        adapter = new BookmarkAdapter(this);
        // Must be non-null: its size is checked below to decide whether to show the empty info.
        models = DataManager.getInstance().getBookmarks();
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list.setAdapter(adapter);

        touchCallback = new BookmarkSwipeHandler(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);

        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayForMainBgColor);

        // Visibility is only raised here, never lowered, so with bookmarks the info view keeps the
        // state its layout declares.
        if(models.size() == 0) {
            emptyInfo.setVisibility(View.VISIBLE);
        }

        ThemeColors colors = ThemeManager.getInstance().currentTheme;

        if(colors.usesDrawable) {
            backgroundLayout.setBackground(colors.mainBgDrawable);
        }
        else {
            // Color.parseColor throws IllegalArgumentException when mainBgColor is neither a hex
            // code nor a known color name.
            backgroundLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.mainBgColor));
        }

        toolBar.setToolBarClickListener(new BookmarkToolBarListener(this));
    }

}
