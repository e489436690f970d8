/*
 * Robolectric tests of tabs in Main: the tab button and tab list, selecting, closing and swiping
 * tabs, pages asking for a window, link long presses, view intents and the default browser check.
 * They also cover the order in which back closes things and the keyboard and desktop mode changes.
 * Each test calls start itself, since some start Main with an intent. Rows of the tab list are
 * read only after forcing a layout.
 */
package ego.browser.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import ego.browser.Core.AppSettings;
import ego.browser.FirstRunDoneApp;
import ego.browser.IntentActions;
import ego.browser.R;
import ego.browser.Ui.BottomMainMenu.MenuActions;
import ego.browser.Ui.TabControlView.TabSwipeCallback;
import ego.browser.Ui.TabView.BrowserTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = FirstRunDoneApp.class)
public class TabsTest extends MainFixture {

    View tabButton() {
        return main.findViewById(R.id.tabCountItem);
    }

    String countShown() {
        return ((TextView) tabButton().findViewById(R.id.tabCount)).getText().toString();
    }

    RecyclerView.ViewHolder row(int position) {
        // Lays the RecyclerView out at 320 by 2000 px so rows exist;
        // findViewHolderForAdapterPosition only finds laid-out rows.
        c.tabControl.tabList.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        c.tabControl.tabList.layout(0, 0, 320, 2000);
        return c.tabControl.tabList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void tabButtonTogglesTheListAndNewTabOpensAHomeTab() {
        start(null);
        touch(tabButton());
        assertEquals(View.VISIBLE, c.tabControl.getVisibility());
        touch(tabButton());
        // A second touch hides the list again, as INVISIBLE.
        assertEquals(View.INVISIBLE, c.tabControl.getVisibility());

        BrowserTab first = c.currentTab;
        touch(tabButton());
        main.findViewById(R.id.newTabButton).performClick();
        idle(200);
        assertEquals(2, c.tabControl.getTabsCount());
        assertNotSame(first, c.currentTab);
        assertTrue(c.currentTab.homeShowing);
        // Opening a new tab from the list also closes the list.
        assertEquals(View.INVISIBLE, c.tabControl.getVisibility());
        assertEquals("2", countShown());
    }

    @Test
    public void tappingARowSelectsItsTab() {
        start(null);
        BrowserTab first = c.currentTab;
        // The added tab sits at index 1, leaving the first tab at row 0.
        c.openDefaultTab();
        touch(tabButton());
        row(0).itemView.performClick();
        idle(100);
        assertSame(first, c.currentTab);
        assertTrue(first.browsing);
        // Only the selected tab is browsing.
        assertFalse(c.tabControl.getTabViews().get(1).browsing);
        assertEquals(View.INVISIBLE, c.tabControl.getVisibility());
    }

    @Test
    public void theTabShownAfterASwitchHasItsPageResumed() {
        start(null);
        c.addTab(false, true, site + "/background");
        BrowserTab background = c.tabControl.getTabViews().get(1);
        // This call leaves the new tab in the background, its WebView not yet resumed.
        assertFalse(shadowOf(background.webView).wasOnResumeCalled());
        touch(tabButton());
        row(1).itemView.performClick();
        idle(100);
        assertSame(background, c.currentTab);
        // Switching resumes the WebView of the tab brought forward.
        assertTrue(shadowOf(background.webView).wasOnResumeCalled());
    }

    @Test
    public void closeButtonAndSwipeCloseTabsAndTheLastCloseOpensAFreshHomeTab() {
        start(null);
        BrowserTab first = c.currentTab;
        c.openDefaultTab();
        c.openDefaultTab();
        touch(tabButton());
        // Closes the third and current tab; the tab before it, at index 1, becomes current.
        row(2).itemView.findViewById(R.id.closeView).performClick();
        idle(100);
        assertEquals(2, c.tabControl.getTabsCount());
        assertSame(c.tabControl.getTabViews().get(1), c.currentTab);
        assertEquals("2", countShown());

        BrowserTab current = c.currentTab;
        // Swiping row 0 left through the callback removes the first tab; the current tab stays and
        // keeps browsing.
        new TabSwipeCallback(c.tabControl).onSwiped(row(0), ItemTouchHelper.LEFT);
        idle(100);
        assertFalse(c.tabControl.getTabViews().contains(first));
        assertSame(current, c.currentTab);
        assertTrue(current.browsing);
        assertEquals("1", countShown());

        BrowserTab last = c.currentTab;
        row(0).itemView.findViewById(R.id.closeView).performClick();
        idle(100);
        assertEquals(1, c.tabControl.getTabsCount());
        assertNotSame(last, c.currentTab);
        assertTrue(c.currentTab.homeShowing);
        // Closing the only tab leaves the count at 1, because a fresh home tab replaces it.
        assertEquals("1", countShown());
    }

    @Test
    public void aRowReusedForATabWithoutScreenshotShowsNone() {
        start(null);
        assertNotNull(c.currentTab.getScreenShot()); // the home page's
        c.addTab(false, true, site + "/background");
        touch(tabButton());
        ImageView shot = row(0).itemView.findViewById(R.id.screenShot);
        assertNotNull(shot.getDrawable());
        row(0).itemView.findViewById(R.id.closeView).performClick();
        idle(100);
        // The holder that showed the home tab is rebound to the background tab, which has no
        // screenshot, so its image must be cleared rather than kept.
        assertSame(shot, row(0).itemView.findViewById(R.id.screenShot)); // bound to the other tab
        assertNull(shot.getDrawable());
    }

    @Test
    public void aPageAskingForANewWindowOpensATab() {
        start(null);
        BrowserTab tab = c.currentTab;
        shadowOf(tab.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, site + "/popup"));
        // The URL opened comes from the hit test result set above; the Message passed carries
        // nothing.
        chrome(tab).onCreateWindow(tab.webView, false, true, Message.obtain());
        assertEquals(2, c.tabControl.getTabsCount());
        assertEquals(site + "/popup", loaded(c.currentTab));
    }

    /** What the WebView does on a long press (Robolectric's WebView leaves it to its provider). */
    static void longPress(BrowserTab tab) {
        shadowOf(tab.webView).getOnLongClickListener().onLongClick(tab.webView);
    }

    @Test
    public void linkLongPressOpensInThisTabANewTabOrABackgroundTab() {
        start(null);
        BrowserTab tab = c.currentTab;
        c.loadUrlInTab(site + "/page");
        shadowOf(tab.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, site + "/link"));
        longPress(tab);
        choose(str(R.string.long_touch_page_dialog_this_tab));
        // "This tab" loads the link in place.
        assertEquals(site + "/link", loaded(tab));

        longPress(tab);
        choose(str(R.string.long_touch_page_dialog_new_bg_tab));
        assertEquals(2, c.tabControl.getTabsCount());
        // A background tab is added at index 1 and the current tab is unchanged.
        assertSame(tab, c.currentTab);
        assertEquals(site + "/link", loaded(c.tabControl.getTabViews().get(1)));

        longPress(tab);
        choose(str(R.string.long_touch_page_dialog_new_tab));
        assertEquals(3, c.tabControl.getTabsCount());
        // "New tab" adds it at index 2 and makes it current.
        assertSame(c.tabControl.getTabViews().get(2), c.currentTab);
        assertEquals(site + "/link", loaded(c.currentTab));
    }

    @Test
    public void aViewIntentOpensItsUrlInANewTab() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(site + "/shared")));
        // Two tabs: the one opened at start plus one for the intent's URL.
        assertEquals(2, c.tabControl.getTabsCount());
        assertEquals(site + "/shared", loaded(c.currentTab));
        activity.pause().resume();
        // Pausing and resuming does not open the intent's URL again.
        assertEquals(2, c.tabControl.getTabsCount());

        activity.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(site + "/later"))).resume();
        // A new intent while running opens one more tab.
        assertEquals(3, c.tabControl.getTabsCount());
        assertEquals(site + "/later", loaded(c.currentTab));
    }

    @Test
    public void theDefaultBrowserCheckShowsAToastAndFinishes() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(IntentActions.defaultBrowserUrl)));
        assertEquals(str(R.string.set_as_default), ShadowToast.getTextOfLatestToast());
        // Launched with the check URL, Main shows the toast and finishes at once.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theDefaultBrowserCheckReachingTheRunningBrowserLeavesItAndItsTabs() {
        start(null);
        activity.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(IntentActions.defaultBrowserUrl))).resume();
        assertEquals(str(R.string.set_as_default), ShadowToast.getTextOfLatestToast());
        // The same URL reaching a running Main only shows the toast; the activity and its one tab
        // stay.
        assertFalse(main.isFinishing());
        assertEquals(1, c.tabControl.getTabsCount());
    }

    @Test
    public void backClosesInTheWrittenOrderThenAsksToExitAndYesPausesAndFinishes() {
        start(null);
        BrowserTab tab = c.currentTab;
        visit(tab, "/first");
        visit(tab, "/second");
        c.showBottomMenu();
        MenuActions.getAction(MenuActions.showAddons).run(main, c);
        // Opens the menu, the addons menu over it, then the suggestions, so back closes them in
        // the order checked below.
        tab.headerView.addressBar.performClick();

        main.onBackPressed();
        assertFalse(c.bottomAddonsMenu.menuShown);
        assertTrue(c.suggestionView.showing);
        main.onBackPressed();
        assertFalse(c.suggestionView.showing);
        assertTrue(c.menuShown);
        main.onBackPressed();
        assertFalse(c.menuShown);
        touch(tabButton());
        main.onBackPressed();
        assertEquals(View.INVISIBLE, c.tabControl.getVisibility());
        // Closing the tab list did not go back in the page.
        assertEquals(0, shadowOf(tab.webView).getGoBackInvocations());
        main.onBackPressed();
        assertEquals(1, shadowOf(tab.webView).getGoBackInvocations());
        // Going back in the page shows no exit dialog.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(tab.webView).setCanGoBack(false);
        // With no page behind, back asks whether to exit.
        main.onBackPressed();
        choose(str(R.string.no));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        choose(str(R.string.yes));
        // Yes pauses the tab's WebView before the activity finishes.
        assertTrue(shadowOf(tab.webView).wasOnPauseCalled());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theKeyboardHidesTheBottomBarAndDesktopModeChangesEveryTabsUserAgent() {
        start(null);
        View content = main.findViewById(android.R.id.content);
        int width = content.getWidth(), height = content.getHeight();
        // Shrinking the content by 300 px and dispatching a global layout is how the keyboard
        // opening reaches the listener; restoring the full height brings the bar back.
        content.layout(0, 0, width, height - 300);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, c.bottomBar.getVisibility());
        content.layout(0, 0, width, height);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, c.bottomBar.getVisibility());

        c.openDefaultTab();
        AppSettings.prefs.edit().putBoolean("desktopMode", true).commit();
        // The broadcast makes every tab, including the one just opened, take a desktop user agent
        // containing "Windows NT".
        main.sendBroadcast(new Intent(IntentActions.updateUserAgent));
        idle(10);
        for (BrowserTab tab : c.tabControl.getTabViews()) {
            assertTrue(tab.webView.getSettings().getUserAgentString().contains("Windows NT"));
        }
    }
}
