/*
 * Maps action names to the BottomMenuAction instances that carry them out. A static block creates
 * one instance per name when the class loads, and that same instance serves every later lookup.
 * CellClickListener passes a menu item's action name to getAction and runs the result, so the
 * strings stored on menu items must equal these names exactly.
 */
package ego.browser.Ui.BottomMainMenu;

import ego.browser.Ui.BottomMainMenu.Actions.AddBookmarkAction;
import ego.browser.Ui.BottomMainMenu.Actions.AddShortcutAction;
import ego.browser.Ui.BottomMainMenu.Actions.BottomMenuAction;
import ego.browser.Ui.BottomMainMenu.Actions.CopyUrlAction;
import ego.browser.Ui.BottomMainMenu.Actions.ExitAppAction;
import ego.browser.Ui.BottomMainMenu.Actions.FindInPageAction;
import ego.browser.Ui.BottomMainMenu.Actions.ManageMenuItemsAction;
import ego.browser.Ui.BottomMainMenu.Actions.OpenBookmarksAction;
import ego.browser.Ui.BottomMainMenu.Actions.OpenHistoryAction;
import ego.browser.Ui.BottomMainMenu.Actions.OpenSettingsAction;
import ego.browser.Ui.BottomMainMenu.Actions.OpenThemesAction;
import ego.browser.Ui.BottomMainMenu.Actions.ReloadPageAction;
import ego.browser.Ui.BottomMainMenu.Actions.SharePageAction;
import ego.browser.Ui.BottomMainMenu.Actions.ShowAddonsAction;
import ego.browser.Ui.BottomMainMenu.Actions.ToggleMousePadAction;
import ego.browser.Ui.BottomMainMenu.Actions.ToggleNightModeAction;

import java.util.HashMap;
import java.util.Map;

public final class MenuActions {

    /**
     * Lookup keys for the map below. The map holds the values these fields had when the static
     * block ran.
     */
    public static String showBookmarkAction = "show_bookmark_action";
    public static String showHistoryAction = "show_history_action";
    public static String nightModeAction = "night_mode_action";
    public static String addBookmarkAction = "add_bookmark_action";
    public static String findInPageAction = "find_in_page_action";
    public static String showThemesAction = "show_themes_action";
    public static String showSettingsAction = "show_settings_action";

    public static String sharePageAction = "share_page_action";

    public static String manageMenuItemsAction = "manage_menu_items_action";
    public static String exitAppAction = "exit_app_action";
    public static String reloadAction = "reload_action";
    public static String copyAction = "copy_action";

    public static String addToHomepage = "add_to_homepage";
    public static String showAddons = "show_addons";
    public static String showMousepad = "show_mousepad";

    /**
     * HashMap keyed by the strings above; a name registered twice would keep only the later
     * action.
     */
    private static Map<String, BottomMenuAction> actions = new HashMap<>();

    static {
        actions.put(MenuActions.showBookmarkAction, new OpenBookmarksAction());
        actions.put(MenuActions.showHistoryAction, new OpenHistoryAction());
        actions.put(MenuActions.nightModeAction, new ToggleNightModeAction());
        actions.put(MenuActions.addBookmarkAction, new AddBookmarkAction());
        actions.put(MenuActions.findInPageAction, new FindInPageAction());
        actions.put(MenuActions.showThemesAction, new OpenThemesAction());
        actions.put(MenuActions.showSettingsAction, new OpenSettingsAction());
        actions.put(MenuActions.sharePageAction, new SharePageAction());
        actions.put(MenuActions.manageMenuItemsAction, new ManageMenuItemsAction());
        // The exit_app_action name runs ExitAppAction.
        actions.put(MenuActions.exitAppAction, new ExitAppAction());
        actions.put(MenuActions.reloadAction, new ReloadPageAction());
        actions.put(MenuActions.copyAction, new CopyUrlAction());
        actions.put(MenuActions.addToHomepage, new AddShortcutAction());
        actions.put(MenuActions.showAddons, new ShowAddonsAction());
        actions.put(MenuActions.showMousepad, new ToggleMousePadAction());
    }

    /**
     * Returns null for a null name, and HashMap.get also returns null for a name with no entry, so
     * callers receive null rather than an exception for unknown names.
     */
    public static BottomMenuAction getAction(String name) {
        if (name != null) {
            return actions.get(name);
        }

        else return null;
    }


}
