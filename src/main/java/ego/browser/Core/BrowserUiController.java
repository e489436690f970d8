/*
 * Drives the main browser screen: it wires the bottom bar, tab list, suggestion view and optional
 * bottom menu to itself, opens a home tab, and listens for user-agent and menu broadcasts. Tabs
 * live in tabControl's list, and currentTab is the one that showTab places in contentFrame.
 * Switching and closing follow a fixed sequence: pause every WebView, change the list or the shown
 * tab, then resume only the shown one. Follow-up steps such as ClosePreviousTabTask and
 * ShowNewTabTask are posted on a Handler a few milliseconds later.
 */
package ego.browser.Core;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import ego.browser.Activity.Main;
import ego.browser.IntentActions;
import ego.browser.R;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.BottomAddonsMenuView.BottomAddonsMenuView;
import ego.browser.Ui.BottomBarView.BottomBarView;
import ego.browser.Ui.BottomMainMenu.BottomMainMenuView;
import ego.browser.Ui.BottomMainMenu.ShowMenuRunnable;
import ego.browser.Ui.MousePad;
import ego.browser.Ui.TabControlView.NewTabClickListener;
import ego.browser.Ui.TabControlView.RowDividerDecoration;
import ego.browser.Ui.TabControlView.TabControlListener;
import ego.browser.Ui.TabControlView.TabControlView;
import ego.browser.Ui.TabControlView.TabListAdapter;
import ego.browser.Ui.TabControlView.TabSwipeCallback;
import ego.browser.Ui.TabView.AddressBar;
import ego.browser.Ui.TabView.BrowserTab;
import ego.browser.Ui.TabView.HomeView.ShortcutHomeView;
import ego.browser.Ui.TabView.HomeView.ShortcutRefreshTask;
import ego.browser.Ui.TabView.HomeScreenShotTask;
import ego.browser.Ui.TabView.SuggestionView.SelectAllRunnable;
import ego.browser.Ui.TabView.SuggestionView.SuggestionView;
import ego.browser.net.StringUtils;

public final class BrowserUiController implements TabControlListener {

    /**
     * Not assigned in this class; showTab checks it for null before handing it the new tab.
     */
    public MousePad mousePad;
    /**
     * Assigned by showTab; loadUrlInTab, showSuggestions and onTabSelected dereference it, so a
     * tab must have been shown first.
     */
    public BrowserTab currentTab;
    public BottomBarView bottomBar;

    public BottomAddonsMenuView bottomAddonsMenu;

    FrameLayout contentFrame;

    public TabControlView tabControl;
    public SuggestionView suggestionView;
    BottomMainMenuView bottomMainMenu;
    public Main activity;

    ImageView mouseIcon;

    /**
     * When true, showBottomMenu also hides the tab control; hideTabControl resets it to false.
     */
    public boolean hideAfterMenu = false;
    public boolean menuShown = false;

    /**
     * Read once when the controller is built; later changes to the setting do not update this
     * field.
     */
    public boolean adBlockEnabled = AppSettings.isAdBlockOpen();

    public BrowserUiController(Main mainActivity) {

        activity = mainActivity;

        bottomBar = activity.findViewById(R.id.bottomBarView);
        bottomBar.setUiController(this);

        bottomAddonsMenu = activity.findViewById(R.id.bottomAddonsMenuView);
        bottomAddonsMenu.setUiController(this);

        contentFrame = activity.findViewById(R.id.contentFrame);

        tabControl = activity.findViewById(R.id.tabControlView);

        // set up tab control view
        tabControl.uiController = this;
        tabControl.tabControlListener = this;
        Context context = activity;
        // With attachToRoot true, inflate returns tabControl itself, so the lookups below search
        // the inflated children inside it.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_tabs, tabControl, true);
        tabControl.inflater = (LayoutInflater) tabControl.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tabControl.tabList = view.findViewById(R.id.recyclerView);
        tabControl.tabWrapper = view.findViewById(R.id.wrapperLay);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows fill from the bottom of the list upward, so the last tab in the list sits lowest.
        layoutManager.setStackFromEnd(true);
        tabControl.tabList.setLayoutManager(layoutManager);
        tabControl.adapter = new TabListAdapter(tabControl);
        tabControl.tabList.addItemDecoration(new RowDividerDecoration(context));
        tabControl.tabList.setAdapter(tabControl.adapter);
        TabSwipeCallback swipeCallback = new TabSwipeCallback(tabControl);
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(tabControl.tabList);
        tabControl.addButton = view.findViewById(R.id.newTabButton);
        tabControl.addButton.setOnClickListener(new NewTabClickListener(tabControl));
        // The listener follows later theme changes; applyTheme applies the current theme once now.
        ThemeManager.getInstance().registerListener(tabControl);
        tabControl.applyTheme();

        suggestionView = activity.findViewById(R.id.suggestionView);
        suggestionView.setUiController(this);

        mouseIcon = activity.findViewById(R.id.mouseIcon);
        // The Handler is bound to the thread running the constructor, and the mouse pad setup runs
        // on it one second later.
        new Handler().postDelayed(new MousePadInitializer(this), 1000);

        // add bottom menus
        if (AppSettings.getMenuType().equals("bottom")) {
            bottomMainMenu = activity.findViewById(R.id.bottomMainMenuView);
            bottomMainMenu.setUiController(this);
        }

        // Must come after the view lookups above, because addTab uses tabControl and bottomBar,
        // and through showTab it uses contentFrame.
        openDefaultTab();

        IntentFilter filter = new IntentFilter();
        filter.addAction(IntentActions.updateUserAgent);
        userAgentReceiver = new UserAgentReceiver(this);
        // Each receiver is kept in a field because unregisterReceiver needs the same instance that
        // was registered.
        activity.registerReceiver(userAgentReceiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(IntentActions.updateBottomMainMenu);
        menuRefreshReceiver = new MenuRefreshReceiver(this);
        activity.registerReceiver(menuRefreshReceiver, filter2);

    }

    public BroadcastReceiver userAgentReceiver;
    public BroadcastReceiver menuRefreshReceiver;

    private void updateTabCount() {
        int tabViewsCount = tabControl.getTabsCount();
        // An empty list still shows 1, e.g. just after the last tab is closed and before
        // ClosePreviousTabTask opens a new home tab.
        if (tabViewsCount == 0) {
            tabViewsCount = 1;
        }
        bottomBar.getTabCountButton().setTabCount(tabViewsCount);
    }

    public final String getStringRes(int resId) {
        return activity.getResources().getString(resId);
    }

    public final void openDefaultTab() {
        addTab(true, false, "");
    }

    @Override
    public final void onTabClosed(BrowserTab tab) {
        // Counted before removal; ClosePreviousTabTask uses this count to tell closing the only
        // tab (1) from closing one of several.
        final int tabViewsCount = tabControl.getTabsCount();

        // close tab
        pauseAllTabs();

        tabControl.getTabViews().remove(tab);
        updateTabCount();
        tabControl.refreshTabs();

        // select the remaining tab after closing
        new Handler().postDelayed(new ClosePreviousTabTask(this, tabViewsCount, tab), 50);
        bottomBar.updateState(currentTab);
    }


    public final void openActivity(Class activityClass) {
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
    }

    public final void loadUrlInTab(String url) {
        currentTab.loadInput(url);
        // The keyboard is hidden 50 ms later from the thread's message queue, after loadInput has
        // run.
        new Handler().postDelayed(new KeyboardHider(this), 50);
    }

    public final void hideBottomMenu(boolean animate) {
        // bottomMainMenu is null unless the menu type is "bottom"; in that case this does nothing
        // and menuShown keeps its value.
        if (bottomMainMenu != null) {
            bottomMainMenu.hideMenu(animate);
            menuShown = false;
        }
    }

    /**
     * openHomeView opens a blank home tab; otherwise the tab loads input (an address or a search).
     * An inBackground tab is not shown or selected, and the tab counter shakes instead.
     */
    public final void addTab(boolean openHomeView, boolean inBackground, String input) {
        BrowserTab tab;
        if (openHomeView) {
            tab = new BrowserTab(this);

            // The home view becomes the only child of the tab's content frame, over a hidden
            // WebView and an empty address bar.
            tab.homeView.setVisibility(View.VISIBLE);
            tab.webView.setVisibility(View.INVISIBLE);

            tab.contentFrame.removeAllViews();
            tab.contentFrame.addView(tab.homeView);

            tab.headerView.setAddressBarUrl("");
            tab.headerView.addressBar.clearFocus();

            // stop webview
            tab.webView.stopLoading();

            tab.homeShowing = true;

            new Handler().postDelayed(new HomeScreenShotTask(tab), 100);
        }
        else {
            tab = new BrowserTab(this, input);
        }

        // add to tabControlView list
        tabControl.tabViews.add(tab);
        tabControl.refreshTabs();

        if (inBackground) {
            // Shakes the tab counter sideways through ten keyframes, from 25 px swings down to 6
            // px and back to 0, over 200 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(bottomBar.getTabCountButton(), "translationX",
                    0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
            anim.setDuration(200);

            anim.start();
        }
        else {
            // showTab must come first so that currentTab is already the new tab when the list
            // selection and the bottom bar are updated.
            showTab(tab);
            tabControl.selectTab(tab);
        }

        updateTabCount();

        // Skipped only for a background tab built from input, where currentTab has not
        // changed.
        if (!inBackground || openHomeView) {
            bottomBar.updateState(currentTab);
        }
        // Logs one custom analytics event per new tab, background tabs included.
        Answers.getInstance().logCustom(new CustomEvent("new_tab"));
    }

    public final void hideTabControl() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        tabControl.setVisibility(View.INVISIBLE);
        hideAfterMenu = false;
    }

    /**
     * Does not pause the previous tab; callers such as onTabSelected call pauseAllTabs first.
     */
    final void showTab(BrowserTab tab) {
        currentTab = tab;
        contentFrame.removeAllViews();
        contentFrame.addView(currentTab);

        if (mousePad != null) {
            mousePad.setCurrentTab(currentTab);
        }
        resumeCurrentTab();
    }

    public final void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public final void showSuggestions() {
        suggestionView.showing = true;
        suggestionView.setVisibility(View.VISIBLE);
        // suggestionView.uiController is this controller, set in the constructor.
        String url = suggestionView.uiController.currentTab.getUrl();
        if (StringUtils.isNullOrEmpty(url)) {
            suggestionView.headerView.setAddressBarUrl("");
        }
        else {
            suggestionView.headerView.setAddressBarUrl(url);
        }
        AddressBar addressBar = suggestionView.headerView.getAddressBar();
        float x = 0;
        float y = 0;
        //Create a down event
        MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
        addressBar.dispatchTouchEvent(downEvent);
        //Create an up event
        MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        addressBar.dispatchTouchEvent(upEvent);

        // Posted so that select-all runs after the current message, once the tap has been handled.
        new Handler().post(new SelectAllRunnable(suggestionView));
    }

    @Override
    public final void onTabSelected(BrowserTab tab) {
        hideTabControl();
        pauseAllTabs();

        // Compares ids rather than references; a different tab is shown now, and ShowNewTabTask
        // finishes the switch 50 ms later.
        if (!tab.tabId.equals(currentTab.getTabId())) {
            showTab(tab);
            new Handler().postDelayed(new ShowNewTabTask(this, tab), 50);
        }
        else {
            hideTabControl();
            // Same tab: pauseAllTabs above paused it too, so it is resumed here.
            resumeCurrentTab();
        }

    }

    public final void showBottomMenu() {
        if (bottomMainMenu != null) {
            BottomMainMenuView menuView = bottomMainMenu;
            menuView.setVisibility(View.VISIBLE);
            // ShowMenuRunnable runs 20 ms after the menu becomes visible.
            new Handler().postDelayed(new ShowMenuRunnable(menuView), 20);
            menuShown = true;
        }

        if (hideAfterMenu) {
            hideTabControl();
        }
    }

    public final void refreshHomeViews() {
        for (BrowserTab tab : tabControl.getTabViews()) {
            ShortcutHomeView homeView = tab.getHomeView();
            // run() is called directly, so each refresh happens on the calling thread, one tab
            // after another.
            new ShortcutRefreshTask(homeView).run();
        }
    }

    public final void pauseAllTabs() {
        for (BrowserTab tab : tabControl.getTabViews()) {
            if (tab.webView != null) {
                tab.webView.onPause();
            }
        }
    }

    /**
     * Resumes the page of the tab on screen, which pauseAllTabs paused with the others.
     */
    public final void resumeCurrentTab() {
        if (currentTab != null && currentTab.webView != null) {
            currentTab.webView.onResume();
        }
    }

}
