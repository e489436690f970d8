/*
 * Shows the menu items that MenuManager returns as top items in a grid and lets them be switched
 * on and off. toggleMenuItem flips an item's in-use flag, saves it at once and posts
 * ManageMenuItemsLoader to run 5 ms later on the calling thread. sendMenuItemsChanged broadcasts
 * updateBottomMainMenu. The screen registers as a theme listener in onCreate, so applyTheme
 * repaints the background on each change until onDestroy unregisters it.
 */
package ego.browser.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import ego.browser.Core.MenuManager;
import ego.browser.IntentActions;
import ego.browser.Model.MenuItemModel;
import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.ToolBar.ToolBarView;
import ego.browser.net.AppUtils;

import java.util.ArrayList;

public class ManageMenuItems extends BaseActivity implements ThemeListener {

    ArrayList<MenuItemModel> items;
    RecyclerView recyclerView;
    MenuItemsAdapter adapter;
    ToolBarView toolBar;

    RelativeLayout backgroundLayout;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_manage_menu_items;
    }

    @Override
    protected final void onKeyboardShown() {

    }

    @Override
    protected final void onKeyboardHidden() {

    }

    @Override
    protected final String getScreenName() {
        return "manage_menu_items";
    }

    void toggleMenuItem(MenuItemModel model) {
        // The flag is flipped and saved right away, so an item in use becomes unused and is stored
        // that way before the loader runs.
        model.setIsUsing(!model.getIsUsing());
        model.save();
        // new Handler() uses the calling thread's looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new ManageMenuItemsLoader(this), 5L);
    }

    /**
     * Broadcasts updateBottomMainMenu so that receivers registered for that action can react to
     * the new selection.
     */
    void sendMenuItemsChanged() {
        Intent intent = new Intent();
        intent.setAction(IntentActions.updateBottomMainMenu);
        this.sendBroadcast(intent);
    }

    /**
     * Reads the theme at call time; backgroundLayout must already be set, which onCreate ensures
     * by finding it before registering.
     */
    private void applyTheme() {
        ThemeColors colors = ThemeManager.getInstance().currentTheme;

        if(colors.usesDrawable) {
            backgroundLayout.setBackground(colors.mainBgDrawable);
        }
        else {
            backgroundLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.mainBgColor));
        }
    }

    @Override
    public final void onThemeChanged() {
        applyTheme();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        recyclerView = (RecyclerView) findViewById(R.id.manageMenuItemsRecyclerView);
        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayForMainBgColor);
        toolBar = (ToolBarView) findViewById(R.id.toolBarView);

        toolBar.hideDeleteButton().setToolBarClickListener(new ManageMenuItemsToolBarListener(this));

        // The grid shows this list, and toggleMenuItem changes its models in place before saving
        // them.
        items = MenuManager.getInstance().getTopMenuItems();

        // Registered after backgroundLayout is found, so a theme change never reaches applyTheme
        // before the layout exists.
        ThemeManager.getInstance().registerListener(this);
        applyTheme();

        adapter = new MenuItemsAdapter(this);
        // The cells are the bottom menu's own, laid out in as many columns as the menu grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, AppUtils.isLandscape(this) ? 4 : 3);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps ThemeManager from calling back into this destroyed activity.
        ThemeManager.getInstance().unregisterListener(this);
    }

}
