/*
 * Drives Main's bottom main menu through Robolectric the way a user would: it opens the menu from
 * the bottom bar's button or the menu key, taps a cell's icon, and then checks what the tap caused
 * on the controller, the tab's WebView, toasts, dialogs, started activities or the stored models.
 * start() builds a fresh Main before every test and fills the main, controller and menu fields
 * that all helpers share. Rows that are off by default must be switched on with enable() before
 * tapCell(), because tapCell() asserts the action is in the grid. openPage() plays the WebView
 * client callbacks by hand, because the WebView loads nothing on its own. idle() runs only tasks
 * already due; idleMainLooper() with a duration also moves the clock for delayed work; until()
 * waits in real time for work done on other threads.
 */
package ego.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import ego.browser.Activity.Bookmark;
import ego.browser.Activity.History;
import ego.browser.Activity.Main;
import ego.browser.Activity.ManageMenuItems;
import ego.browser.Activity.Setting.Settings;
import ego.browser.Activity.Themes;
import ego.browser.Core.AppSettings;
import ego.browser.Core.BrowserUiController;
import ego.browser.Model.BookmarkModel;
import ego.browser.Model.MenuItemModel;
import ego.browser.Model.ShortcutModel;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.BottomMainMenu.BottomMainMenuView;
import ego.browser.Ui.BottomMainMenu.MenuItemRow;
import ego.browser.Ui.Dialog.ListAlertView;
import ego.browser.Ui.TabView.BrowserTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The bottom main menu as Main builds it, on an install whose first run saved the menu rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class BottomMenuTest {

    /**
     * Set anew in start() for every test; controller is read from the App rather than from Main,
     * and menu is the view Main inflated under bottomMainMenuView.
     */
    Main main;
    BrowserUiController controller;
    BottomMainMenuView menu;

    @Before
    public void start() {
        // Must come before the activity is built: on a first run Main finishes and starts Splash
        // instead (as FirstRunTest shows), so no menu would be there to test.
        AppSettings.setFirstRunDone();
        // setup() takes Main through create, start and resume, so its views exist and can be found
        // by id.
        main = Robolectric.buildActivity(Main.class).setup().get();
        controller = ((App) main.getApplication()).uiController;
        menu = main.findViewById(R.id.bottomMainMenuView);
        // Runs what Main posted while starting, so no test begins with startup work still queued.
        idle();
    }

    static void idle() {
        // Runs every task already due on the paused main looper without moving the clock; delayed
        // tasks stay queued, which is why the tests use idleMainLooper with a duration after
        // animated steps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v) {
        // Down and up share time t and point (1,1) with no movement, so the view's own touch
        // handling sees a plain tap and fires its click listener as a finger would, unlike calling
        // performClick directly.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // Real-time deadline of 20 s, because the awaited result depends on work on other threads;
        // each round sleeps 20 ms and then idles so results posted back to the main looper are
        // delivered.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            Thread.sleep(20);
            idle();
        }
    }

    List<String> shownActions() {
        // Reads adapter positions 0 to childCount-1, which matches the cells only while the grid
        // is scrolled to the top, as it is right after opening; items past the laid-out cells are
        // not listed.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.menuGrid.getChildCount(); i++)
            names.add(((MenuItemModel) menu.adapter.getItem(i)).getItemActionName());
        return names;
    }

    /** Opens the menu from the bottom bar's button and taps the cell of the action, as a user. */
    void tapCell(String action) {
        tap(main.findViewById(R.id.showMenu));
        // 30 ms of clock lets the menu's opening step run so the grid's cells are laid out.
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        // The index in shownActions() is also the child index, because the freshly opened grid
        // starts at position 0.
        int i = shownActions().indexOf(action);
        assertTrue(action + " not in the menu", i >= 0);
        // Taps the icon view inside the cell, the part that reacts to a tap.
        tap(menu.menuGrid.getChildAt(i).findViewById(R.id.iconView));
        // 60 ms of clock lets delayed work the tap posted run before the caller checks results.
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
    }

    /** Switches the rows on through the manage screen's own save and broadcast. */
    void enable(String... actions) {
        // Writes the flag straight into each stored row whose action name is listed; names not
        // found are ignored without error.
        for (MenuItemModel m : MenuItemModel.listAll(MenuItemModel.class))
            if (Arrays.asList(actions).contains(m.getItemActionName())) {
                m.setIsUsing(true);
                m.save();
            }
        // The update broadcast makes Main's menu take in the changed rows; without it the grid
        // would keep the rows it had after start().
        main.sendBroadcast(new Intent(IntentActions.updateBottomMainMenu));
        idle();
    }

    String openPage(String path) {
        // The page URL is StandInApp.backend()'s address plus the path, e.g. "/news" gives address
        // + "/news".
        String url = StandInApp.backend().address() + path;
        controller.loadUrlInTab(url);
        // The callbacks are called in the order a real load makes them: started, finished, then
        // the title.
        WebView web = controller.currentTab.webView;
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // The title is the path without its leading slash, so "/news" gives "news", which the
        // bookmark test expects as the saved title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, path.substring(1));
        idle();
        return url;
    }

    String text(int id) {
        return main.getString(id);
    }

    Class<?> startedBy(String action) {
        tapCell(action);
        // getNextStartedActivity removes the oldest recorded intent, so calling startedBy() in a
        // row reads each cell's own intent; a cell that starts nothing gives null and classOf()
        // then throws NullPointerException.
        return classOf(shadowOf(main).getNextStartedActivity());
    }

    static Class<?> classOf(Intent intent) {
        try {
            // A ClassNotFoundException is turned into an AssertionError so the test fails without
            // every caller declaring it.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void choose(ListAlertView dialog, String item) {
        // Every position whose item equals the label is clicked, not only the first; if none
        // matches nothing is clicked and the caller's later asserts fail.
        for (int i = 0; i < dialog.listView.getAdapter().getCount(); i++)
            if (item.equals(dialog.listView.getAdapter().getItem(i)))
                dialog.listView.getAdapter().getView(i, null, dialog.listView).performClick();
    }

    @Test
    public void menuButtonAndMenuKeyOpenTheEnabledItemsInPosOrder() {
        tap(main.findViewById(R.id.showMenu));
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        assertTrue(controller.menuShown);
        assertTrue(menu.menuGrid.isShown());
        // The enabled rows in order of their saved position; rows that are off by default, such as
        // copy or share, are absent.
        assertEquals(Arrays.asList("add_bookmark_action", "reload_action", "show_bookmark_action",
                "show_history_action", "night_mode_action", "show_themes_action", "show_settings_action",
                "show_addons", "exit_app_action"), shownActions());

        // The menu key toggles: the first press hides the menu the button opened, with no idling
        // needed, and the second shows it again after 30 ms of clock.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(controller.menuShown);
        assertFalse(menu.isShown());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        assertTrue(controller.menuShown);
        assertTrue(menu.menuGrid.isShown());
    }

    @Test
    public void tapOutsideOrBackHidesTheMenu() {
        tap(main.findViewById(R.id.showMenu));
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        // The touch interceptor laid over the page closes the menu when clicked.
        main.findViewById(R.id.bottomMenuTouchInterceptor).performClick();
        // 300 ms lets the hiding finish before the grid is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(menu.menuGrid.isShown());
        assertFalse(controller.menuShown);

        tap(main.findViewById(R.id.showMenu));
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        assertTrue(menu.menuGrid.isShown());
        // Back while the menu is open only closes the menu; the final assert proves no dialog,
        // such as the exit question, came up.
        main.onBackPressed();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(menu.menuGrid.isShown());
        assertFalse(controller.menuShown);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void addBookmarkSavesThePageWithItsFavicon() throws Exception {
        String url = openPage("/news");
        tapCell("add_bookmark_action");
        // The toast follows work the test must wait for, so until() polls in real time instead of
        // idling once.
        until(() -> text(R.string.bookmark_added).equals(ShadowToast.getTextOfLatestToast()));
        // get(0) relies on the store holding no bookmark before the tap, so the first row is the
        // one just saved.
        BookmarkModel saved = BookmarkModel.listAll(BookmarkModel.class).get(0);
        assertEquals(url, saved.getUrl());
        assertEquals("news", saved.getTitle());
        // Both the icon flag and non-empty icon bytes are stored, so the page's favicon was
        // fetched from StandInApp.backend() and saved with the bookmark.
        assertTrue(saved.isHasIcon());
        assertTrue(saved.getIconBitmapByte().length > 0);
        assertFalse(controller.menuShown);
    }

    @Test
    public void addToHomepageSavesAShortcutAndRefreshesEveryHomeGrid() throws Exception {
        enable("add_to_homepage");
        BrowserTab first = controller.currentTab;
        // A second tab, so the final check also covers a home grid in a tab other than the one the
        // shortcut was added from.
        controller.openDefaultTab();
        String url = openPage("/shop");
        // Counted after the page opened, so only the tap's own row adds to it.
        int before = ShortcutModel.listAll(ShortcutModel.class).size();
        tapCell("add_to_homepage");
        until(() -> text(R.string.added).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, ShortcutModel.listAll(ShortcutModel.class).size());
        // Exactly one row with this URL: one tap stores one shortcut.
        assertEquals(1, ShortcutModel.find(ShortcutModel.class, "URL = ?", url).size());
        // Each grid shows one cell more than the stored shortcuts, before + 1 + 1, in both the
        // first tab and the current one, so every home grid was refreshed.
        for (BrowserTab tab : Arrays.asList(first, controller.currentTab))
            assertEquals(before + 2, ((GridView) tab.homeView
                    .findViewById(R.id.gridViewShortcuts)).getAdapter().getCount());
    }

    @Test
    public void reloadAndCopyLinkActOnThePage() {
        enable("copy_action");
        String url = openPage("/docs");
        tapCell("reload_action");
        // The cell calls reload on the tab's WebView exactly once.
        assertEquals(1, shadowOf(controller.currentTab.webView).getReloadInvocations());

        tapCell("copy_action");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds the page URL itself, and the toast repeats it after a
        // literal "Copied: " prefix.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied: " + url, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenCellsOpenTheirScreens() {
        // The manage row is off by default and is enabled first; the other four screen cells are
        // on.
        enable("manage_menu_items_action");
        assertEquals(Bookmark.class, startedBy("show_bookmark_action"));
        assertEquals(History.class, startedBy("show_history_action"));
        assertEquals(Themes.class, startedBy("show_themes_action"));
        assertEquals(Settings.class, startedBy("show_settings_action"));
        assertEquals(ManageMenuItems.class, startedBy("manage_menu_items_action"));
        // The customize icon is a second way into ManageMenuItems, apart from the grid cell.
        tap(main.findViewById(R.id.customizeIcon));
        assertEquals(ManageMenuItems.class, classOf(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void findInPageSearchesTheTypedText() {
        enable("find_in_page_action");
        openPage("/long");
        tapCell("find_in_page_action");
        // The cell opens a ListAlertView with a text field, which the test fills before choosing
        // the find item.
        ListAlertView dialog = (ListAlertView) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.editText.setText("needle");
        // Choosing the find item closes the dialog and shows the tab's find-in-page bar.
        choose(dialog, text(R.string.find_in_page_find));
        assertFalse(dialog.isShowing());
        assertTrue(controller.currentTab.findInPageView.showing);
        assertEquals(View.VISIBLE, controller.currentTab.findInPageView.getVisibility());
    }

    @Test
    public void sharePageOffersThePageUrlToTheShareSheet() {
        enable("share_page_action");
        String url = openPage("/story");
        tapCell("share_page_action");
        // The cell starts a chooser whose EXTRA_INTENT is a SEND intent carrying the page URL as
        // EXTRA_TEXT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addonsCellOpensTheAddonsMenu() {
        tapCell("show_addons");
        // The addons cell opens the controller's second bottom menu rather than starting a screen.
        assertTrue(controller.bottomAddonsMenu.menuShown);
        assertEquals(View.VISIBLE, controller.bottomAddonsMenu.getVisibility());
    }

    @Test
    public void exitCellAsksAndYesClosesTheApp() {
        tapCell("exit_app_action");
        ListAlertView dialog = (ListAlertView) ShadowDialog.getLatestDialog();
        // The title check makes sure this is the exit question and not some other dialog.
        assertEquals(text(R.string.exit), dialog.titleView.getText().toString());
        choose(dialog, text(R.string.yes));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pageActionsOnTheHomePageSayTheyDoNotWork() {
        String[] pageActions = {"add_bookmark_action", "add_to_homepage", "reload_action", "copy_action",
                "find_in_page_action", "share_page_action"};
        enable(pageActions);
        // No page was opened, so the tab shows its home view.
        assertTrue(controller.currentTab.homeShowing);
        int shortcuts = ShortcutModel.listAll(ShortcutModel.class).size();
        for (String action : pageActions) {
            // Reset so each action's toast is read on its own; the assert message names the action
            // that failed.
            ShadowToast.reset();
            tapCell(action);
            assertEquals(action, text(R.string.doesnt_work_this_page), ShadowToast.getTextOfLatestToast());
        }
        // None of the six opened a dialog, started a screen, saved a bookmark or added a shortcut.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, BookmarkModel.count(BookmarkModel.class));
        assertEquals(shortcuts, ShortcutModel.listAll(ShortcutModel.class).size());
    }

    static MenuItemRow row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so asking for
        // such a row throws NullPointerException.
        return (MenuItemRow) list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean inUse(RecyclerView list, int position) {
        // Compares by PorterDuffColorFilter equality of colour and mode, so any other tint, or
        // none, counts as not in use.
        return new PorterDuffColorFilter(Color.parseColor("#FF669900"), PorterDuff.Mode.SRC_ATOP)
                .equals(row(list, position).getIconView().icon.getColorFilter());
    }

    @Test
    public void manageScreenListsEveryItemAndATapTogglesAndSavesIt() {
        tap(main.findViewById(R.id.customizeIcon));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the start, so the recorded intent is used to build the manage
        // screen by hand.
        ManageMenuItems manage = Robolectric.buildActivity(ManageMenuItems.class, intent).setup().get();
        RecyclerView list = manage.findViewById(R.id.manageMenuItemsRecyclerView);
        // 15 rows, every item the first run stored, whether in use or not.
        assertEquals(15, list.getAdapter().getItemCount());
        // The menu's cells in the menu grid's three columns, across the list's width.
        assertEquals(list.getWidth() / 3.0, row(list, 0).getWidth(), 1);
        // Positions 0 and 2 share a top and 1 starts where 0 ends, so 0, 1 and 2 form the first
        // line; 3 begins the next.
        assertEquals(row(list, 0).getTop(), row(list, 2).getTop());
        assertEquals(row(list, 0).getRight(), row(list, 1).getLeft());
        assertTrue(row(list, 3).getTop() > row(list, 0).getTop());

        // Row 0 is add bookmark (on, tinted green), row 3 copy link (off).
        assertTrue(inUse(list, 0));
        assertFalse(inUse(list, 3));
        // Tapping row 3 and then row 0 swaps their states; 20 ms of clock lets both taps' work
        // run.
        tap(row(list, 3).getIconView());
        tap(row(list, 0).getIconView());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertFalse(inUse(list, 0));
        assertTrue(inUse(list, 3));

        // Stored rows with POS under 4, sorted by POS, so list index i matches manage-list
        // position i.
        List<MenuItemModel> rows = MenuItemModel.find(MenuItemModel.class, "POS < 4", null, null, "POS", null);
        assertFalse(rows.get(0).getIsUsing());
        assertTrue(rows.get(3).getIsUsing());

        tap(main.findViewById(R.id.showMenu));
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        // Main's grid follows the saved rows: add bookmark is gone and copy link now comes right
        // after reload.
        assertEquals(Arrays.asList("reload_action", "copy_action"), shownActions().subList(0, 2));
        assertFalse(shownActions().contains("add_bookmark_action"));
    }

    String script(String name) throws Exception {
        // The asset js/<name>.js read as UTF-8 behind a "javascript:" prefix, so equality with the
        // WebView's last loaded URL shows that script was run on the page.
        return "javascript:" + new String(main.getAssets().open("js/" + name + ".js").readAllBytes(), "UTF-8");
    }

    int mainBgColor() {
        // The cast throws ClassCastException if mainBg's background is not a plain ColorDrawable.
        return ((ColorDrawable) main.findViewById(R.id.mainBg).getBackground()).getColor();
    }

    @Test
    public void nightModeSwitchesThemeAndPageScriptBothWaysAndReachesNewPages() throws Exception {
        ThemeManager themes = ThemeManager.getInstance();
        // The theme chosen here is the one night mode must give back; the later check expects it
        // by name as "Gray".
        themes.applyTheme(themes.themes.get(1));
        openPage("/dusk");
        WebView web = controller.currentTab.webView;

        tapCell("night_mode_action");
        assertTrue(AppSettings.isNightMode());
        assertEquals("Night", themes.currentTheme.themeName);
        assertEquals(Color.parseColor("#2E3444"), mainBgColor());
        // Switching on runs the night script in the page already open.
        assertEquals(script("night_mode"), shadowOf(web).getLastLoadedUrl());
        openPage("/later");
        // A page opened while night mode is on gets the night script too, once it finishes
        // loading.
        assertEquals(script("night_mode"), shadowOf(web).getLastLoadedUrl());

        tapCell("night_mode_action");
        assertFalse(AppSettings.isNightMode());
        assertEquals("Gray", themes.currentTheme.themeName);
        assertEquals(Color.parseColor("#444444"), mainBgColor());
        // Switching off runs the day script in the open page, and a page opened afterwards no
        // longer gets the night script.
        assertEquals(script("day_mode"), shadowOf(web).getLastLoadedUrl());
        openPage("/day");
        assertFalse(script("night_mode").equals(shadowOf(web).getLastLoadedUrl()));
    }

    static void drag(View pad, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Down at (100,100), a move by (dx,dy) 10 ms later, and up at the same spot 20 ms later;
        // drag(pad, 0, 0) has no movement, which the pad takes as a click.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    /** The cursor's tip relative to the page's top left corner. */
    static int[] onPage(View cursor, View page) {
        int[] c = new int[2];
        int[] p = new int[2];
        cursor.getLocationOnScreen(c);
        page.getLocationOnScreen(p);
        // Difference of the two screen positions, e.g. cursor at (130,240) and page at (100,200)
        // gives {30, 40}.
        return new int[] {c[0] - p[0], c[1] - p[1]};
    }

    @Test
    public void mousePadMovesTheCursorWithinThePageAndClicksItThere() {
        // Advances the clock a second before anything else, so delayed tasks posted while Main
        // started have run before the drags.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        enable("show_mousepad");
        openPage("/pad");
        tapCell("show_mousepad");
        View pad = main.findViewById(R.id.mousePad);
        View cursor = main.findViewById(R.id.mouseIcon);
        assertTrue(pad.isShown());
        assertTrue(cursor.isShown());
        WebView page = controller.currentTab.webView;
        List<MotionEvent> clicks = new ArrayList<>();
        // Copies each event with obtain(e) so it stays readable after dispatch, and returns false
        // so the page still handles the touch.
        page.setOnTouchListener((v, e) -> clicks.add(MotionEvent.obtain(e)) && false);

        drag(pad, 30, 40);
        // The cursor moves by exactly the drag, (30,40) from the page's corner, and a drag that
        // moves sends no click.
        assertArrayEquals(new int[] {30, 40}, onPage(cursor, page));
        assertTrue(clicks.isEmpty());
        drag(pad, 0, 0);
        // A drag without movement clicks the page at the cursor: one down and one up, at (30,40)
        // in page coordinates.
        assertEquals(2, clicks.size());
        assertEquals(MotionEvent.ACTION_DOWN, clicks.get(0).getAction());
        assertEquals(MotionEvent.ACTION_UP, clicks.get(1).getAction());
        assertEquals(30, clicks.get(1).getX(), 0);
        assertEquals(40, clicks.get(1).getY(), 0);

        // The page fills the tab's frame between the header and the bottom bar.
        View frame = controller.currentTab.contentFrame;
        // A far overshoot stops at the frame's last pixel, width-1 and height-1, and the opposite
        // overshoot stops at 0,0.
        drag(pad, 5000, 5000);
        assertArrayEquals(new int[] {frame.getWidth() - 1, frame.getHeight() - 1}, onPage(cursor, frame));
        drag(pad, -5000, -5000);
        assertArrayEquals(new int[] {0, 0}, onPage(cursor, frame));

        // Tapping the same cell again hides both the pad and the cursor.
        tapCell("show_mousepad");
        assertFalse(pad.isShown());
        assertFalse(cursor.isShown());
    }

    @Test
    public void cellsScrolledIntoTheGridShowAndRunTheirOwnItems() {
        tap(main.findViewById(R.id.showMenu));
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        GridView grid = menu.menuGrid;
        // Height of one row of cells, used as the grid's new height and as the scroll step.
        int row = grid.getChildAt(0).getHeight();
        // Shrinking the grid to one row forces scrolled-in cells to be rebuilt from reused views.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getTop() + row);
        // Half-row steps until adapter position 3, the second line, is the first visible.
        while (grid.getFirstVisiblePosition() < 3)
            grid.scrollListBy(row / 2); // the first row's cells are reused for the third row
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Child i must show the name of item 3 + i, so each reused view was bound to its new
            // item.
            MenuItemModel item = (MenuItemModel) menu.adapter.getItem(3 + i);
            assertEquals(item.getItemName(),
                    ((TextView) grid.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        // Six children: after half-row steps the one-row grid shows parts of two lines of three.
        assertEquals(6, grid.getChildCount());
        // Child 3 is item 6, the settings cell in the opening order, and tapping it starts
        // Settings.
        tap(grid.getChildAt(3).findViewById(R.id.iconView));
        assertEquals(Settings.class, classOf(shadowOf(main).getNextStartedActivity()));
    }
}
