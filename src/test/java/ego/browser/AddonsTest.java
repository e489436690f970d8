/*
 * Exercises add-ons through the real browser. The PageTools service is registered with the shadow
 * package manager under the add-on action and served through a binder that forwards every call as
 * Parcel transactions, so the browser's client goes through full marshalling. start marks the
 * first run done, builds Main and idles so discovery and binding finish. Tests then open the
 * add-ons menu from the bottom menu, tap tiles by label, pick dialog items and load pages from
 * StandInApp's backend. Further cases cover the store link, recycled grid tiles, the manage
 * screen, package broadcasts, waiting for every binding, and Action parcelling.
 */
package ego.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import addon.PageTools;
import ego.browser.Activity.Main;
import ego.browser.Activity.ManageAddons;
import ego.browser.Core.AppSettings;
import ego.browser.Core.BrowserUiController;
import ego.browser.Ui.BottomAddonsMenuView.BottomAddonsMenuView;
import ego.browser.Ui.BottomMainMenu.BottomMainMenuView;
import ego.browser.Ui.Dialog.ListAlertView;
import ego.browser.Ui.TabView.BrowserTab;
import ego.browser.addonlib.Action;
import ego.browser.addonlib.Actions.LoadUrlActon;
import ego.browser.addonlib.Actions.ShowDialogAction;
import ego.browser.addonlib.Actions.ShowToastAction;
import ego.browser.addonlib.AddonManager;
import ego.browser.addonlib.AddonServiceConnection;
import ego.browser.addonlib.ExecutorFactory;
import ego.browser.addonlib.executors.LoadUrlExecutor;
import ego.browser.addonlib.executors.ShowDialogExecutor;
import ego.browser.addonlib.executors.ShowToastExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Add-ons: found and bound on start, the add-ons menu, their actions, the manage screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AddonsTest {

    /**
     * The first add-on component: PageTools' own package and class.
     */
    private static final ComponentName PAGE_TOOLS =
            new ComponentName(PageTools.PACKAGE, PageTools.class.getName());

    /**
     * Initialized per test instance, after Robolectric has set up the application for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    /**
     * The system's part: the add-on app is installed with its service, and binding it hands the
     * browser a binder of another process, so every call goes through parcels.
     */
    private void install(ComponentName service) {
        packages.addServiceIfNotPresent(service);
        // The filter carries the add-on action plus PageTools' category; one test replaces it with
        // a filter without the category.
        IntentFilter filter = new IntentFilter(AddonManager.ACTION_ADDON);
        filter.addCategory(PageTools.CATEGORY);
        packages.addIntentFilterForService(service, filter);
        // Every bind to this component receives a fresh forwarding binder, not PageTools' binder
        // itself.
        shadowOf(app).setComponentNameAndServiceForBindService(service, acrossProcesses());
    }

    private static IBinder acrossProcesses() {
        // The real implementation comes from a PageTools service set up by Robolectric and bound
        // with a null intent.
        final IBinder service = Robolectric.setupService(PageTools.class).onBind(null);
        // A plain Binder with no attached interface returns null from queryLocalInterface, so the
        // browser gets a proxy and every call is written to and read from a Parcel, as between
        // processes.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                // The result and reply come straight from the real binder's transact.
                return service.transact(code, data, reply, flags);
            }
        };
    }

    private static BrowserUiController start() {
        AppSettings.setFirstRunDone(); // as the splash does on a fresh install
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Lets discovery and the binding callbacks run before the controller is handed back.
        idle();
        return ((App) main.getApplication()).uiController;
    }

    private static void idle() {
        // Advances the main looper 200 ms, so tasks delayed within that window run too, not only
        // those queued now.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Looks for the label in R.id.textView, then in R.id.titleText, and compares it with
     * contentEquals. If no child matches, it throws an AssertionError listing the labels seen.
     */
    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView label = group.getChildAt(i).findViewById(R.id.textView);
            if (label == null) label = group.getChildAt(i).findViewById(R.id.titleText);
            if (label != null && text.contentEquals(label.getText())) return group.getChildAt(i);
        }
        throw new AssertionError("no " + text + " in " + texts(group));
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView label = group.getChildAt(i).findViewById(R.id.textView);
            // Reads only R.id.textView, so a child without one throws NullPointerException.
            texts.add(label.getText().toString());
        }
        return texts;
    }

    private static void openAddonsMenu(BrowserUiController controller) {
        controller.showBottomMenu(); // the bottom bar's menu button
        idle();
        BottomMainMenuView menu = controller.activity.findViewById(R.id.bottomMainMenuView);
        // Finds the bottom menu's add-ons item by its localized title and taps its icon.
        tap(child(menu.menuGrid, controller.activity.getString(R.string.menu_item_addons))
                .findViewById(R.id.iconView));
    }

    private static void tapAddon(BrowserUiController controller, String name) {
        openAddonsMenu(controller);
        tap(child(controller.bottomAddonsMenu.addonGrid, name).findViewById(R.id.iconView));
    }

    private static void choose(String item) {
        // The latest dialog must be a ListAlertView; the item is clicked in its list by label.
        ListView list = ((ListAlertView) ShadowDialog.getLatestDialog()).listView;
        child(list, item).performClick();
        idle();
    }

    private static String openPage(BrowserUiController controller, String path) {
        // Pages come from StandInApp's backend, so the add-on gets a real http address.
        String url = StandInApp.backend().address() + path;
        controller.loadUrlInTab(url);
        BrowserTab tab = controller.currentTab;
        // Robolectric's WebView calls no client callbacks by itself, so onPageFinished is called
        // by hand to tell the browser the page has loaded.
        shadowOf(tab.webView).getWebViewClient().onPageFinished(tab.webView, url);
        idle();
        return url;
    }

    @Test
    public void onStartTheAddonIsFoundBoundAndShownInTheMenuWithGetMore() {
        install(PAGE_TOOLS);
        BrowserUiController controller = start();

        BottomAddonsMenuView menu = controller.bottomAddonsMenu;
        // One tile per bound add-on, then the Get More tile.
        assertEquals(Arrays.asList(PageTools.NAME, "Get More"), texts(menu.addonGrid));

        tap(child(menu.addonGrid, "Get More").findViewById(R.id.iconView));
        Intent store = shadowOf(controller.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Get More opens a store search for add-ons.
        assertEquals("market://search?q=Ego Browser Addon", store.getDataString());

        shadowOf(app).checkActivities(true); // no app takes the market: address
        tap(child(menu.addonGrid, "Get More").findViewById(R.id.iconView));
        // The store address resolves to no app, so the tap must start nothing and cause no crash.
        assertNull(shadowOf(controller.activity).getNextStartedActivity());
    }

    @Test
    public void tilesScrolledIntoTheGridShowAndRunTheirOwnItem() {
        // Six add-on components in one package, named with suffixes 0 to 5, all served by
        // PageTools.
        for (int i = 0; i < 6; i++)
            install(new ComponentName(PageTools.PACKAGE, PageTools.class.getName() + i));
        BrowserUiController controller = start();
        openAddonsMenu(controller);
        GridView grid = controller.bottomAddonsMenu.addonGrid;
        // The row height is taken from the first tile.
        int row = grid.getChildAt(0).getHeight();
        // Measures and lays out the grid one row high, so few tiles stay attached and scrolling
        // must recycle them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getTop() + row);
        // Scrolls half a row at a time until position 3 is first visible; the visible tiles are
        // then positions 3 to 6.
        while (grid.getFirstVisiblePosition() < 3)
            grid.scrollListBy(row / 2); // the first row's tiles are reused for the third row
        assertEquals(Arrays.asList(PageTools.NAME, PageTools.NAME, PageTools.NAME, "Get More"),
                texts(grid));
        // Child 3 is now the Get More tile; its view was recycled from an add-on tile, yet it must
        // run Get More's own action.
        tap(grid.getChildAt(3).findViewById(R.id.iconView));
        assertEquals("market://search?q=Ego Browser Addon",
                shadowOf(controller.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAddonWhoseFilterHasNoCategoryIsFoundAndShownToo() {
        install(PAGE_TOOLS);
        // Swaps in a filter with the add-on action but no category.
        packages.clearIntentFilterForService(PAGE_TOOLS);
        packages.addIntentFilterForService(PAGE_TOOLS, new IntentFilter(AddonManager.ACTION_ADDON));
        assertEquals(Arrays.asList(PageTools.NAME, "Get More"), texts(start().bottomAddonsMenu.addonGrid));
    }

    @Test
    public void menuOpensFromItsBottomMenuItemHidesOnOutsideTapAndOpensManageAddons() {
        install(PAGE_TOOLS);
        BrowserUiController controller = start();
        BottomAddonsMenuView menu = controller.bottomAddonsMenu;

        openAddonsMenu(controller);
        assertTrue(menu.menuShown);
        assertEquals(View.VISIBLE, menu.getVisibility());

        // A tap outside the tiles hides the menu.
        menu.findViewById(R.id.touchInterceptor).performClick();
        assertFalse(menu.menuShown);
        assertEquals(View.INVISIBLE, menu.getVisibility());

        openAddonsMenu(controller);
        // The manage icon opens the ManageAddons screen.
        tap(menu.findViewById(R.id.manageAddonsIcon));
        Intent manage = shadowOf(controller.activity).getNextStartedActivity();
        assertEquals(ManageAddons.class.getName(), manage.getComponent().getClassName());
    }

    @Test
    public void tapSendsThePageRunsToastAndDialogAndTheChosenItemsAnswerLoadsTheUrl() {
        install(PAGE_TOOLS);
        BrowserUiController controller = start();
        // The add-on receives this URL as the current page.
        String url = openPage(controller, "/news");

        tapAddon(controller, PageTools.NAME);
        // Tapping an add-on closes the menu.
        assertFalse(controller.bottomAddonsMenu.menuShown);
        // PageTools answers with a toast of its name and the URL, and with a list dialog whose
        // content is the URL.
        assertEquals(PageTools.NAME + ": " + url, ShadowToast.getTextOfLatestToast());
        ListAlertView dialog = (ListAlertView) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(url, dialog.contentView.getText().toString());

        // Open in new tab loads the URL in a second tab, which becomes current.
        choose("Open in new tab");
        assertFalse(dialog.isShowing());
        assertEquals(2, controller.tabControl.getTabsCount());
        assertEquals(url, shadowOf(controller.currentTab.webView).getLastLoadedUrl());

        BrowserTab first = controller.tabControl.getTabViews().get(0);
        // Switches back to the first tab, so the next page load and the Open here answer land
        // there.
        controller.onTabSelected(first);
        idle();
        openPage(controller, "/other");
        tapAddon(controller, PageTools.NAME);
        choose("Open here");
        // Open here reuses the current tab: the count stays 2 and the first tab loads /other.
        assertEquals(2, controller.tabControl.getTabsCount());
        assertEquals(StandInApp.backend().address() + "/other",
                shadowOf(first.webView).getLastLoadedUrl());
    }

    @Test
    public void taskListenerAnswerRunsItsActionAndAFailureShowsItsMessage() throws Exception {
        install(PAGE_TOOLS);
        BrowserUiController controller = start();

        tapAddon(controller, PageTools.NAME); // on the home page: no web page
        choose("Check page");
        // The failure message is the prefix with an empty page address after it.
        assertEquals("Not a web page: ", awaitToast("Not a web page"));

        String url = openPage(controller, "/article");
        tapAddon(controller, PageTools.NAME);
        choose("Check page");
        // The check answer arrives asynchronously, so the toast is polled for.
        assertEquals("Checked: " + url, awaitToast("Checked"));
    }

    /**
     * Polls up to 100 times, each round advancing the looper 200 ms and sleeping 20 ms of wall
     * time. If no match comes, it returns the latest toast anyway, so the caller's assertEquals
     * shows what was there.
     */
    private static String awaitToast(String prefix) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && toast.startsWith(prefix)) return toast;
            // The real sleep gives work running off the main thread time to post its result.
            Thread.sleep(20);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void manageAddonsListsThemAndDeleteAsksTheSystemToUninstall() {
        install(PAGE_TOOLS);
        start();
        ManageAddons screen = Robolectric.buildActivity(ManageAddons.class).setup().get();
        idle();

        RecyclerView list = screen.findViewById(R.id.manageAddonsRecyclerView);
        // The manage screen lists each add-on by name.
        assertEquals(Arrays.asList(PageTools.NAME), texts(list));
        // Deleting a row asks the system to uninstall the add-on's package.
        list.getChildAt(0).findViewById(R.id.deleteAddon).performClick();
        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + PageTools.PACKAGE, uninstall.getDataString());
    }

    @Test
    public void addonPackageRemovedOrAddedRebindsAndRefreshesScreenAndMenu() {
        install(PAGE_TOOLS);
        BrowserUiController controller = start();
        ActivityController<ManageAddons> screen = Robolectric.buildActivity(ManageAddons.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.manageAddonsRecyclerView);

        // The add-on is removed from package queries before the broadcast, so the browser's rescan
        // finds nothing.
        packages.clearIntentFilterForService(PAGE_TOOLS);
        packages.removePackage(PageTools.PACKAGE);
        packageChanged(Intent.ACTION_PACKAGE_REMOVED);
        assertEquals(Arrays.asList("Get More"), texts(controller.bottomAddonsMenu.addonGrid));
        // The manage list is left with no rows.
        assertEquals(0, list.getChildCount());

        // Registers the service and its binder again before announcing the package.
        install(PAGE_TOOLS);
        packageChanged(Intent.ACTION_PACKAGE_ADDED);
        assertEquals(Arrays.asList(PageTools.NAME, "Get More"),
                texts(controller.bottomAddonsMenu.addonGrid));
        assertEquals(Arrays.asList(PageTools.NAME), texts(list));
    }

    /**
     * The system's broadcast to the receivers the manifest declares for it (Robolectric registers
     * them without their package: data scheme, so its sendBroadcast would not reach them).
     */
    private void packageChanged(String action) {
        // A package: URI of PageTools, in the form the system sends.
        Intent intent = new Intent(action, Uri.parse("package:" + PageTools.PACKAGE));
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            // Every receiver whose filter has the action is called directly, without matching the
            // filter's data.
            if (receiver.getIntentFilter().hasAction(action)) {
                // onReceive runs synchronously here; the idle afterwards lets the work it posts
                // finish.
                receiver.getBroadcastReceiver().onReceive(app, intent);
            }
        }
        idle();
    }

    @Test
    public void menuIsFilledOnlyOnceEveryAddonIsBound() {
        install(PAGE_TOOLS);
        ComponentName second = new ComponentName(PageTools.PACKAGE, PageTools.class.getName() + "2");
        install(second);
        // Binding the second component fails, so only the first connects at start.
        shadowOf(app).declareComponentUnbindable(second);
        BrowserUiController controller = start();
        // Both add-ons are known even though only one is bound.
        assertEquals(2, AddonManager.getInstance().getAddons().size());
        // Until every add-on is bound, the grid shows only Get More.
        assertEquals(Arrays.asList("Get More"), texts(controller.bottomAddonsMenu.addonGrid));

        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            if (!((AddonServiceConnection) connection).isBinded()) { // the second comes up at last
                // Connects the pending add-on by hand with a forwarding binder, naming the second
                // component.
                connection.onServiceConnected(second, acrossProcesses());
            }
        }
        idle();
        // Once both are bound, both tiles appear before Get More.
        assertEquals(Arrays.asList(PageTools.NAME, PageTools.NAME, "Get More"),
                texts(controller.bottomAddonsMenu.addonGrid));
    }

    @Test
    public void eachActionKindSurvivesTheParcelAndAnUnknownKindHasNoExecutor() {
        Parcel parcel = Parcel.obtain();
        // Writes four actions as a typed list: a toast, a dialog with two items, and two URL loads
        // differing only in the new-tab flag.
        parcel.writeTypedList(Arrays.<Action>asList(new ShowToastAction("hi"),
                new ShowDialogAction("t", "c", new String[]{"a", "b"}),
                new LoadUrlActon("http://x/", true), new LoadUrlActon("http://y/", false)));
        parcel.writeInt(4); // a kind this browser does not know
        // Rewinds the parcel so the reads start at the list.
        parcel.setDataPosition(0);
        List<Action> read = parcel.createTypedArrayList(Action.CREATOR);
        // The trailing int is read as a single Action carrying only that kind.
        Action unknown = Action.CREATOR.createFromParcel(parcel);

        assertEquals("hi", ((ShowToastAction) read.get(0)).getMessage());
        ShowDialogAction dialog = (ShowDialogAction) read.get(1);
        assertEquals("t", dialog.getTitle());
        assertEquals("c", dialog.getContent());
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(dialog.getListData()));
        assertEquals("http://x/", ((LoadUrlActon) read.get(2)).getUrl());
        assertTrue(((LoadUrlActon) read.get(2)).isInNewTab());
        assertFalse(((LoadUrlActon) read.get(3)).isInNewTab());
        assertTrue(ExecutorFactory.getExecutor(read.get(0)) instanceof ShowToastExecutor);
        assertTrue(ExecutorFactory.getExecutor(read.get(1)) instanceof ShowDialogExecutor);
        assertTrue(ExecutorFactory.getExecutor(read.get(2)) instanceof LoadUrlExecutor);
        assertEquals(4, unknown.getAction());
        // An unknown kind gets no executor.
        assertNull(ExecutorFactory.getExecutor(unknown));
    }
}
