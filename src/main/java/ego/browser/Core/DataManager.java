/*
 * Reads bookmarks, menu items and autofill entries from the stored models into new ArrayLists, and
 * starts background favicon loads for shortcuts. The single instance also carries three
 * comparators for sorting history and shortcuts, each given this manager when built. The list
 * methods are static; only loadShortcutIcon needs the instance.
 */
package ego.browser.Core;

import ego.browser.Model.AutoFillModel;
import ego.browser.Model.BookmarkModel;
import ego.browser.Model.MenuItemModel;
import ego.browser.Model.ShortcutModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class DataManager {

    private final static DataManager INSTANCE = new DataManager();
    /**
     * Orders history by visit count, most visited first, and breaks ties by date, newest first.
     */
    public Comparator visitComparator = new VisitComparator(this);
    public Comparator shortcutComparator = new ShortcutComparator(this);
    public Comparator historyDateComparator = new HistoryDateComparator(this);

    public static DataManager getInstance() {
        return INSTANCE;
    }

    private DataManager() {
    }

    /**
     * Copies every stored bookmark into a new list, so callers may change the result; a null or
     * empty result gives an empty list.
     */
    public static ArrayList<BookmarkModel> getBookmarks() {
        ArrayList<BookmarkModel> list = new ArrayList<BookmarkModel>();

        List<BookmarkModel> bookmarks = BookmarkModel.listAll(BookmarkModel.class);
        if (bookmarks == null || bookmarks.size()  == 0) return list;
        for (int i = 0; i < bookmarks.size(); i++)
            list.add(bookmarks.get(i));

        return list;
    }

    public static ArrayList<MenuItemModel> getMenuItems() {
        ArrayList<MenuItemModel> list = new ArrayList<MenuItemModel>();

        List<MenuItemModel> menuItems = MenuItemModel.findWithQuery(MenuItemModel.class,
                "SELECT * FROM MENU_ITEM_MODEL ORDER BY POS ASC");
        if (menuItems != null)
            for (int i = 0; i < menuItems.size(); i++)
                list.add(menuItems.get(i));

        return list;
    }

    /**
     * Same as getMenuItems, but keeps only rows whose IS_USING column is 1, still in POS order.
     */
    public static ArrayList<MenuItemModel> getEnabledMenuItems() {
        ArrayList<MenuItemModel> list = new ArrayList<MenuItemModel>();

        List<MenuItemModel> menuItems = MenuItemModel.findWithQuery(MenuItemModel.class,
                "SELECT * FROM MENU_ITEM_MODEL WHERE IS_USING = 1 ORDER BY POS ASC");
        if (menuItems != null)
            for (int i = 0; i < menuItems.size(); i++)
                list.add(menuItems.get(i));

        return list;
    }

    public static ArrayList<AutoFillModel> getAutoFills() {
        ArrayList<AutoFillModel> list = new ArrayList<AutoFillModel>();

        List<AutoFillModel> autoFills = AutoFillModel.listAll(AutoFillModel.class);
        if (autoFills == null) return list;
        for (int i = 0; i < autoFills.size(); i++)
            list.add(autoFills.get(i));

        return list;
    }

    /**
     * Returns at once. The icon is fetched and the shortcut saved off the UI thread, and then the
     * callback runs.
     */
    public final void loadShortcutIcon(ShortcutModel shortcut, BookmarkCallback callback) {
        new ShortcutIconTask(this, shortcut, callback).execute();
    }
}
