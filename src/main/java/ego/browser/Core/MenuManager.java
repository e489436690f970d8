package ego.browser.Core;

import android.content.Context;

import ego.browser.Model.MenuItemModel;

import java.util.ArrayList;

public final class MenuManager {

    // singleton pattern
    private final static MenuManager instance = new MenuManager();
    public static MenuManager getInstance() { return instance; }

    /**
     * Assigned from outside; MenuHideTask dereferences it, so it must be set before such a task
     * runs.
     */
    public BrowserUiController uiController;
    private ArrayList<MenuItemModel> menuItems = new ArrayList<>();

    private MenuManager() { }
    public Context context;
    /**
     * The top menu lists every item and the bottom menu only enabled ones, both read fresh from
     * DataManager on each call.
     */
    public static ArrayList<MenuItemModel> getTopMenuItems() {
        return DataManager.getInstance().getMenuItems();
    }

    public static ArrayList<MenuItemModel> getBottomMenuItems() {
        return DataManager.getInstance().getEnabledMenuItems();
    }

}
