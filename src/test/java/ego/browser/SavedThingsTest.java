/*
 * Robolectric tests for the screens that keep saved data: bookmarks, history, the settings history
 * row, the home shortcut grid, shortcut adding and auto-fill logins. Each test gets a new Main
 * from @Before and seeds rows with the models' save(). It opens screens by running the bottom-menu
 * action and building the activity from the intent Main started. It drives them with clicks, long
 * presses answered through choose, and swipes sent to the screen's own touch callback. It then
 * checks both the stored row counts and what is laid out. Pages are paths on StandInApp.backend(),
 * and asynchronous work is awaited by polling waitFor while the main looper drains.
 */
package ego.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import ego.browser.Activity.AutoFillManage;
import ego.browser.Activity.Bookmark;
import ego.browser.Activity.History;
import ego.browser.Activity.Setting.ManageHome;
import ego.browser.Activity.Setting.Settings;
import ego.browser.Activity.Main;
import ego.browser.Activity.ShortcutAdd;
import ego.browser.Core.AutoFillManager;
import ego.browser.Core.BrowserUiController;
import ego.browser.Core.ScriptInjector;
import ego.browser.Model.AutoFillModel;
import ego.browser.script.JsBridge;
import ego.browser.Model.BookmarkModel;
import ego.browser.Model.HistoryModel;
import ego.browser.Model.ShortcutModel;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.BottomMainMenu.Actions.BottomMenuAction;
import ego.browser.Ui.BottomMainMenu.Actions.OpenBookmarksAction;
import ego.browser.Ui.BottomMainMenu.Actions.OpenHistoryAction;
import ego.browser.Ui.BottomMainMenu.Actions.OpenSettingsAction;
import ego.browser.Ui.Dialog.ListAlertView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = FirstRunDoneApp.class)
public class SavedThingsTest {

    Main main;
    /**
     * The controller held by App, shared by every screen, read to check tabs and the current tab's
     * WebView.
     */
    BrowserUiController controller;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(Main.class).setup().get();
        controller = ((App) main.getApplication()).uiController;
    }

    /**
     * Reads a file relative to the process working directory, such as
     * src/main/res/drawable/icon_google.png.
     */
    static byte[] bytes(String file) throws Exception {
        return Files.readAllBytes(new File(file).toPath());
    }

    static String page(String name) {
        return StandInApp.backend().address() + "/" + name;
    }

    /** Runs a bottom-menu action as the menu does and starts the screen it asked for. */
    <T extends Activity> T open(BottomMenuAction action, Class<T> screen) {
        // The action starts its screen on main; the intent is checked to target the expected
        // class. The activity is then built from that same intent, so any extras reach it. The
        // intent is consumed here, and a missing one would fail on getComponent.
        action.run(main, controller);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the tasks already due on the main looper without moving the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a frame pass, so changed views are laid out again. */
    static void frame() {
        // Advances the main looper clock by 20 ms and runs what falls due in that time. This lets
        // a pending layout pass and adapter updates happen before views are read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** The list's row as laid out on screen. */
    static View row(Activity screen, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out or
        // whose update is still pending, so a frame is let through first.
        frame();
        return ((RecyclerView) screen.findViewById(R.id.listView)).findViewHolderForAdapterPosition(position).itemView;
    }

    static void swipe(Activity screen, int position) throws Exception {
        // getDeclaredField only looks in the screen's own class, so each list screen must declare
        // a field named touchCallback itself.
        java.lang.reflect.Field field = screen.getClass().getDeclaredField("touchCallback");
        field.setAccessible(true);
        RecyclerView list = screen.findViewById(R.id.listView);
        // Called only for its frame and lookup, so a holder exists for the position.
        row(screen, position);
        ((ItemTouchHelper.Callback) field.get(screen))
                .onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }

    static void tap(View view) {
        // A down and an up at the same instant, at point (1, 1) inside the view. They go through
        // dispatchTouchEvent so the view's own touch handling runs, unlike performClick.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Taps the item with this text in the latest list dialog. */
    static void choose(String text) {
        // The latest dialog must be a ListAlertView, or the cast fails. Items are matched with
        // equals against the text, so the adapter's items must be the strings themselves. A fresh
        // row is built with getView and clicked, and an AssertionError reports a missing item.
        ListAlertView dialog = (ListAlertView) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListAdapter adapter = dialog.listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(adapter.getItem(i))) {
                adapter.getView(i, null, dialog.listView).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /**
     * True only if the ImageView holds a BitmapDrawable whose bitmap sameAs the decoded PNG, which
     * compares size, config and pixels. Any other drawable type, such as a placeholder, gives
     * false.
     */
    static boolean shows(View image, byte[] png) {
        Drawable drawable = ((ImageView) image).getDrawable();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap()
                .sameAs(BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    /**
     * The row background must be a StateListDrawable whose drawable at state index 1 is a
     * ColorDrawable; that colour is compared with the theme's list item colour.
     */
    static int normalColour(View row) {
        StateListDrawable background = (StateListDrawable) row.getBackground();
        return ((ColorDrawable) background.getStateDrawable(1)).getColor();
    }

    @Test
    public void bookmarksListTapLongPressSwipeAndDeleteAll() throws Exception {
        // Only the first bookmark gets icon bytes, so row 0 must show them and row 1 must not.
        BookmarkModel withIcon = new BookmarkModel(page("first"), "First");
        withIcon.setHasIcon(true);
        withIcon.setIconBitmapByte(bytes("src/main/res/drawable/icon_google.png"));
        withIcon.save();
        new BookmarkModel(page("second"), "Second").save();
        new BookmarkModel(page("third"), "Third").save();

        Bookmark screen = open(new OpenBookmarksAction(), Bookmark.class);
        ThemeColors theme = ThemeManager.getInstance().currentTheme;
        View first = row(screen, 0);
        TextView title = first.findViewById(R.id.titleText);
        assertEquals("First", title.getText().toString());
        // Theme colours are stored as strings and parsed with Color.parseColor before comparing
        // them with the view's ints.
        assertEquals(Color.parseColor(theme.listViewItemTextColor), title.getCurrentTextColor());
        assertEquals(Color.parseColor(theme.listViewItemBg), normalColour(first));
        assertTrue(shows(first.findViewById(R.id.fav), withIcon.getIconBitmapByte()));
        assertFalse(shows(row(screen, 1).findViewById(R.id.fav), withIcon.getIconBitmapByte()));

        // long press: open in background tab; the current tab stays
        View current = controller.currentTab;
        row(screen, 1).performLongClick();
        choose(main.getString(R.string.open_in_bg_tab));
        assertEquals(2, controller.tabControl.getTabsCount());
        // Compared by identity: opening in the background adds a tab without switching to it.
        assertTrue(controller.currentTab == current);
        // The new tab is appended after the existing one, at index 1.
        assertEquals(page("second"), controller.tabControl.getTabViews().get(1).getWebView().getUrl());

        // swipe deletes one
        swipe(screen, 2);
        // Three bookmarks less the swiped third leave two, so the empty-list notice stays hidden.
        assertEquals(main.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(2, BookmarkModel.count(BookmarkModel.class));
        assertEquals(View.GONE, screen.findViewById(R.id.noDataInfo).getVisibility());

        // toolbar delete asks, then deletes all
        tap(screen.findViewById(R.id.deleteButton));
        // The count is unchanged after the tap, which shows deletion waits for the dialog's
        // answer.
        assertEquals(2, BookmarkModel.count(BookmarkModel.class));
        choose(main.getString(R.string.delete));
        assertEquals(0, BookmarkModel.count(BookmarkModel.class));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDataInfo).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.listView)).getAdapter().getItemCount());
    }

    @Test
    public void bookmarkTapOpensItInTheBrowserAndClosesTheScreen() {
        new BookmarkModel(page("tapped"), "Tapped").save();
        Bookmark screen = open(new OpenBookmarksAction(), Bookmark.class);
        row(screen, 0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(page("tapped"), controller.currentTab.getWebView().getUrl());
    }

    /**
     * Sets the date to daysAgo days before now at hour:minute; seconds and milliseconds keep their
     * current values. For example, visit("older", 1, 21, 5) is stored as yesterday at 21:05.
     */
    static void visit(String name, int daysAgo, int hour, int minute) {
        HistoryModel model = new HistoryModel(page(name), name);
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, -daysAgo);
        when.set(Calendar.HOUR_OF_DAY, hour);
        when.set(Calendar.MINUTE, minute);
        model.setDate(when.getTime());
        model.save();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyNewestFirstWithTimeTapLongPressSwipeAndDeleteAll() throws Exception {
        // Stored out of order on purpose. The list must sort newest first, with a date row above
        // each day: 0 today's header, 1 newest 09:30, 2 middle 07:45, 3 yesterday's header, 4
        // older 21:05.
        visit("older", 1, 21, 5);
        visit("newest", 0, 9, 30);
        visit("middle", 0, 7, 45);
        History screen = open(new OpenHistoryAction(), History.class); // a date row heads each day
        assertEquals("newest", text(row(screen, 1), R.id.titleText));
        assertEquals("09:30", text(row(screen, 1), R.id.when));
        assertEquals("middle", text(row(screen, 2), R.id.titleText));
        assertEquals("older", text(row(screen, 4), R.id.titleText));
        assertEquals("21:05", text(row(screen, 4), R.id.when));

        row(screen, 4).performLongClick();
        choose(main.getString(R.string.open_in_bg_tab));
        assertEquals(2, controller.tabControl.getTabsCount());
        assertEquals(page("older"), controller.tabControl.getTabViews().get(1).getWebView().getUrl());

        // Swiping newest off row 1 leaves middle under today's header, so middle moves up to
        // position 1 and the header stays.
        swipe(screen, 1);
        assertEquals(main.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(2, HistoryModel.count(HistoryModel.class));
        assertEquals("middle", text(row(screen, 1), R.id.titleText));

        tap(screen.findViewById(R.id.deleteButton));
        assertEquals(2, HistoryModel.count(HistoryModel.class));
        choose(main.getString(R.string.delete));
        assertEquals(0, HistoryModel.count(HistoryModel.class));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDataInfo).getVisibility());

        visit("again", 0, 10, 0);
        screen = open(new OpenHistoryAction(), History.class);
        // After deleting all, one new visit gives a header at 0 and the entry at 1, and tapping it
        // loads it in the current tab.
        row(screen, 1).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(page("again"), controller.currentTab.getWebView().getUrl());
    }

    @Test
    public void historyHeadsEachDayWithItsDateWhichGoesWithItsLastEntry() throws Exception {
        visit("today", 0, 8, 0);
        visit("yesterday", 1, 8, 0);
        History screen = open(new OpenHistoryAction(), History.class);
        // Headers show the day as MM-dd-yyyy in the default locale, computed here from the same
        // calendar days visit used.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        Calendar day = Calendar.getInstance();
        assertEquals(format.format(day.getTime()), text(row(screen, 0), R.id.separator));
        assertEquals("today", text(row(screen, 1), R.id.titleText));
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(format.format(day.getTime()), text(row(screen, 2), R.id.separator));
        assertEquals("yesterday", text(row(screen, 3), R.id.titleText));

        RecyclerView list = screen.findViewById(R.id.listView);
        // Removing yesterday's only entry at 3 also drops its header at 2, leaving 2 items.
        // Removing today's entry at 1 then leaves nothing at all.
        swipe(screen, 3);
        assertEquals(2, list.getAdapter().getItemCount());
        swipe(screen, 1);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDataInfo).getVisibility());
    }

    @Test
    public void settingsDeleteHistoryRowAsksThenDeletesAll() {
        visit("one", 0, 8, 0);
        visit("two", 0, 9, 0);
        Settings screen = open(new OpenSettingsAction(), Settings.class);
        // wrapperLay inside the preference row is the clicked part; the rows stay until the
        // dialog's yes.
        screen.findViewById(R.id.prefDeleteHistory).findViewById(R.id.wrapperLay).performClick();
        assertEquals(2, HistoryModel.count(HistoryModel.class));
        choose(main.getString(R.string.yes));
        assertEquals(0, HistoryModel.count(HistoryModel.class));
        assertEquals(main.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
    }

    /**
     * created_at is fixed in milliseconds since the epoch, so the order is known: 1000 sorts
     * before 2000.
     */
    static void shortcut(String name, long created) {
        ShortcutModel model = new ShortcutModel(page(name), name);
        model.setCreated_at(new Date(created));
        model.save();
    }

    GridView grid() {
        // Looked up in the current tab, so after openDefaultTab it is the new tab's grid.
        return (GridView) controller.currentTab.findViewById(R.id.gridViewShortcuts);
    }

    /** The grid's cells as laid out on screen. */
    int cells() {
        frame();
        return grid().getChildCount();
    }

    View cell(int position) {
        frame();
        return grid().getChildAt(position);
    }

    @Test
    public void homeGridOldestFirstWithAddCellTapLongPressMenuAndButtons() {
        shortcut("newer", 2000);
        shortcut("oldest", 1000);
        // A new home tab loads the shortcuts saved above. Its grid holds the two shortcuts oldest
        // first, then an add cell last, which shows plusView and hides its text.
        controller.openDefaultTab();
        assertEquals(3, cells());
        assertEquals("oldest", text(cell(0), R.id.textView));
        assertEquals("newer", text(cell(1), R.id.textView));
        View add = cell(2);
        assertEquals(View.VISIBLE, add.findViewById(R.id.plusView).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.textView).getVisibility());

        // Tapping a shortcut navigates the current tab away from home, so another home tab is
        // opened before the grid is used again.
        cell(0).performClick();
        assertEquals(page("oldest"), controller.currentTab.getWebView().getUrl());

        controller.openDefaultTab();
        View current = controller.currentTab;
        // The background tab is appended at index tabs, the old count, while the current tab stays
        // the same view.
        int tabs = controller.tabControl.getTabsCount();
        cell(1).performLongClick();
        choose(main.getString(R.string.homeview_shortcut_long_click_open_in_bg_tab));
        assertTrue(controller.currentTab == current);
        assertEquals(tabs + 1, controller.tabControl.getTabsCount());
        assertEquals(page("newer"), controller.tabControl.getTabViews().get(tabs).getWebView().getUrl());

        cell(1).performLongClick();
        choose(main.getString(R.string.homeview_shortcut_long_click_open));
        assertEquals(page("newer"), controller.currentTab.getWebView().getUrl());

        // Deleting oldest from a new home tab leaves one row, and the grid shrinks to newer plus
        // the add cell.
        controller.openDefaultTab();
        cell(0).performLongClick();
        choose(main.getString(R.string.homeview_shortcut_long_click_delete));
        assertEquals(1, ShortcutModel.count(ShortcutModel.class));
        assertEquals(2, cells());
        assertEquals("newer", text(cell(0), R.id.textView));

        // Cell 1 is now the add cell, which starts ShortcutAdd; manageViews starts ManageHome,
        // both read from main's queue.
        cell(1).performClick();
        assertEquals(ShortcutAdd.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.currentTab.findViewById(R.id.manageViews).performClick();
        assertEquals(ManageHome.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The add cell, handed back by the grid for the shortcut's position, shows and opens it.
        View recycled = grid().getAdapter().getView(0, grid().getAdapter().getView(1, null, grid()), grid());
        assertEquals("newer", text(recycled, R.id.textView));
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.textView).getVisibility());
        recycled.performClick();
        assertEquals(page("newer"), controller.currentTab.getWebView().getUrl());
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s, draining the main looper each round so results
     * posted back from other threads get applied. The final assert fails the test if the condition
     * never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The add cell is always the grid's last cell, and its click leaves the ShortcutAdd intent on
     * main.
     */
    ShortcutAdd openShortcutAdd() {
        cell(cells() - 1).performClick();
        return Robolectric.buildActivity(ShortcutAdd.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void addShortcutFetchesIconSavesClearsToastsAndRefreshesEveryGrid() throws Exception {
        // Taken before a second home tab opens, to show that adding refreshes the grids of other
        // tabs too.
        GridView firstGrid = grid();
        controller.openDefaultTab();
        ShortcutAdd screen = openShortcutAdd();
        EditText name = screen.findViewById(R.id.name);
        EditText url = screen.findViewById(R.id.url);
        name.setText("Site");
        String address = page("site").substring("http://".length());
        url.setText(address);
        // Only requests made after this point are searched, so the favicon fetch must come from
        // this add.
        int before = StandInApp.backend().requests.size();
        screen.findViewById(R.id.add).performClick();
        // Saving runs asynchronously, and the "added" toast marks its end.
        waitFor(() -> main.getString(R.string.added).equals(ShadowToast.getTextOfLatestToast()));

        ShortcutModel saved = ShortcutModel.first(ShortcutModel.class);
        assertEquals("http://" + address, saved.getUrl());
        assertEquals("Site", saved.getTitle());
        assertTrue(saved.isHasIcon());
        byte[] icon = bytes("stubs/backend/files/favicon.ico");
        // Decoded bitmaps are compared rather than raw bytes, so only the pixels must match the
        // served favicon.
        assertTrue(BitmapFactory.decodeByteArray(icon, 0, icon.length).sameAs(
                BitmapFactory.decodeByteArray(saved.getIconBitmapByte(), 0, saved.getIconBitmapByte().length)));
        assertTrue(StandInApp.backend().requests.subList(before, StandInApp.backend().requests.size()).contains("/favicon.ico"));
        assertEquals("", name.getText().toString());
        assertEquals("", url.getText().toString());
        assertTrue(screen.findViewById(R.id.add).isEnabled());
        // One shortcut plus the add cell makes 2 in the earlier tab's grid as well.
        assertEquals(2, firstGrid.getAdapter().getCount());
        assertEquals(2, cells());
        assertEquals("Site", text(cell(0), R.id.textView));
    }

    @Test
    public void addShortcutWithEmptyUrlAddsNothingAndLeavesAddWorking() throws Exception {
        ShortcutAdd screen = openShortcutAdd();
        ((EditText) screen.findViewById(R.id.name)).setText("Nothing");
        screen.findViewById(R.id.add).performClick();
        // The URL field is left empty. A short wait and an idle give any background work a chance
        // to run before checking that nothing was stored, toasted or added to the grid.
        Thread.sleep(200);
        idle();
        assertEquals(0, ShortcutModel.count(ShortcutModel.class));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, cells());

        // After the refused attempt, the add button stays enabled and a filled URL then saves one
        // row.
        assertTrue(screen.findViewById(R.id.add).isEnabled());
        ((EditText) screen.findViewById(R.id.url)).setText(page("site"));
        screen.findViewById(R.id.add).performClick();
        waitFor(() -> ShortcutModel.count(ShortcutModel.class) == 1);
    }

    /** Loads the page in the current tab and finishes it as the WebView would. */
    WebView finishPage(String url) throws InterruptedException {
        // The WebView loads nothing under Robolectric, so the client's start and finish callbacks
        // are called by hand.
        controller.loadUrlInTab(url);
        WebView webView = controller.currentTab.getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        long visits = HistoryModel.count(HistoryModel.class);
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
        // A new history row is taken as the sign that the finish handling has run.
        waitFor(() -> HistoryModel.count(HistoryModel.class) > visits);
        return webView;
    }

    @Test
    public void pageFinishFillsTheSavedLoginForItsHostThroughAutoFillScript() throws Exception {
        String script = ScriptInjector.getInstance().scripts.get("auto_fill").getScript();
        assertTrue(script.startsWith("javascript:") && script.contains("window.setUsernameAndPass = function"));
        new AutoFillModel("other", "secret", "example.com").save();
        assertEquals(script, shadowOf(finishPage(page("nologin"))).getLastLoadedUrl());

        new AutoFillModel("ann", "it's", "127.0.0.1").save();
        assertEquals("javascript:setUsernameAndPass('ann', 'it\\'s')",
                shadowOf(finishPage(page("login"))).getLastLoadedUrl());
    }

    @Test
    public void aSubmittedLoginReachingTheBridgeIsSavedForItsHostAndFillsItsNextPage() throws Exception {
        assertTrue(ScriptInjector.getInstance().scripts.get("auto_fill").getScript().contains("EGO_BROWSER.saveLogin("));
        // The bridge is found as the JavaScript interface registered on the tab's WebView under
        // the name EGO_BROWSER.
        JsBridge bridge = (JsBridge) shadowOf(controller.currentTab.getWebView()).getJavascriptInterface("EGO_BROWSER");
        bridge.saveLogin(page("login"), "ann", "old");
        // A second save for the same host and username replaces the first, so one row remains with
        // password new. Only the host is stored, without path or query.
        bridge.saveLogin(page("login?next=1"), "ann", "new");
        assertEquals(1, AutoFillModel.count(AutoFillModel.class));
        assertEquals("127.0.0.1", AutoFillModel.first(AutoFillModel.class).getSite());
        assertEquals("javascript:setUsernameAndPass('ann', 'new')",
                shadowOf(finishPage(page("account"))).getLastLoadedUrl());
    }

    @Test
    public void autoFillFindsTheLoginByItsHost() {
        new AutoFillModel("ann", "pw", "example.com").save();
        // Lookup is by exact host: path, query, scheme and port are ignored. A subdomain or
        // another top-level domain does not match, and findBySite returns null.
        assertEquals("ann", AutoFillManager.findBySite("http://example.com/login?next=1").getUname());
        assertEquals("ann", AutoFillManager.findBySite("https://example.com:8443/").getUname());
        assertNull(AutoFillManager.findBySite("http://mail.example.com/"));
        assertNull(AutoFillManager.findBySite("http://example.org/"));
    }

    @Test
    public void autoFillManageListsHiddenPasswordsSwipeDeletesToolbarDeletesAllAfterAsking() throws Exception {
        new AutoFillModel("ann", "pw1", "a.com").save();
        new AutoFillModel("bob", "pw2", "b.com").save();
        AutoFillManage screen = Robolectric.buildActivity(AutoFillManage.class,
                new Intent(main, AutoFillManage.class)).setup().get();
        // Rows show the username while every password is masked as ***.
        assertEquals("Username: ann | Pass: ***", text(row(screen, 0), R.id.textView));
        assertEquals("Username: bob | Pass: ***", text(row(screen, 1), R.id.textView));

        swipe(screen, 0);
        assertEquals(main.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AutoFillModel.count(AutoFillModel.class));
        assertEquals("Username: bob | Pass: ***", text(row(screen, 0), R.id.textView));

        tap(screen.findViewById(R.id.deleteButton));
        // Cancel closes the dialog and keeps the remaining login; only the delete answer removes
        // all rows.
        choose(main.getString(R.string.cancel));
        assertEquals(1, AutoFillModel.count(AutoFillModel.class));
        tap(screen.findViewById(R.id.deleteButton));
        choose(main.getString(R.string.delete));
        assertEquals(0, AutoFillModel.count(AutoFillModel.class));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDataInfo).getVisibility());
    }
}
