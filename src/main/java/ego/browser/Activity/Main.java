/*
 * Hosts the main browser screen and links app-wide singletons to it. onCreate sends a first run to
 * Splash, builds a BrowserUiController and hands it to the App and to MenuManager, initializes
 * AddonManager, registers for theme changes and paints the background. Lifecycle calls are passed
 * to the controller: onPause pauses all tabs, onResume resumes the current tab and opens any URL
 * the intent carries, and onDestroy unregisters two of the controller's receivers and the theme
 * listener. Back and menu keys go first to the controller's open menus, suggestions and tab
 * history before the exit dialog is offered.
 */
package ego.browser.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import ego.browser.App;
import ego.browser.R;
import ego.browser.addonlib.AddonManager;
import ego.browser.AddonsLoadedCallback;
import ego.browser.IntentActions;
import ego.browser.Core.AppSettings;
import ego.browser.Core.BrowserUiController;
import ego.browser.Core.MenuManager;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.Dialog.ListAlertView;
import ego.browser.net.AppUtils;
import ego.browser.net.StringUtils;

/**
 * Main browser screen. As a ThemeListener it repaints its background image whenever the theme
 * changes while it exists.
 */
public class Main extends BaseActivity implements ThemeListener {

    /**
     * Created in onCreate and used by every later callback, including the keyboard callbacks, so
     * it is null before onCreate runs.
     */
    BrowserUiController controller;
    private ImageView backgroundImage;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected final void onKeyboardShown() {
        controller.bottomBar.setVisibility(View.GONE);
    }

    @Override
    protected final void onKeyboardHidden() {
        controller.bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected final String getScreenName() {
        return "main";
    }

    /**
     * Called at creation and on each theme change. A drawable theme is converted to a bitmap for
     * the image; otherwise the bitmap is cleared so the background color set behind it shows
     * through.
     */
    private void applyTheme() {
        ThemeColors colors = ThemeManager.getInstance().currentTheme;

        if(colors.usesDrawable) {
            this.backgroundImage.setImageBitmap(AppUtils.drawableToBitmap(colors.mainBgDrawable));
        }
        else {
            this.backgroundImage.setImageBitmap(null);
            this.backgroundImage.setBackgroundColor(Color.parseColor(colors.mainBgColor));
        }
    }

    /**
     * Skipped while the activity is finishing, so no dialog is shown for a closing screen.
     */
    public final void showExitDialog() {
        if(this.isFinishing()) {
            return;
        }

        ListAlertView alert = new ListAlertView(this);
        alert.setTitle(this.getLocalizedString(R.string.exit));
        // Item 0 is yes and item 1 is no; MainExitListener receives the chosen item.
        alert.setItems(new String[] { this.getLocalizedString(R.string.yes), this.getLocalizedString(R.string.no) });
        alert.itemClickListener = new MainExitListener(this);
        alert.show();
    }

    @Override
    public final void onThemeChanged() {
        applyTheme();
    }

    @Override
    public void onBackPressed() {
        boolean res = false;

        // Checks run in order and only the first open element is closed per press: tab control,
        // addons menu, suggestions, bottom menu, then page history.
        if (this.controller.hideAfterMenu) {
            this.controller.hideTabControl();
        }
        else if (this.controller.bottomAddonsMenu.menuShown) {
            this.controller.bottomAddonsMenu.hide();
        }
        else if (this.controller.suggestionView.showing) {
            this.controller.suggestionView.hide();
        }
        else if (this.controller.menuShown) {
            this.controller.hideBottomMenu(true);
        }
        else if (this.controller.currentTab.homeShowing && this.controller.menuShown) {
            this.controller.hideBottomMenu(true);
        }
        else if (!this.controller.currentTab.homeShowing && this.controller.currentTab.canGoBack()) {
            this.controller.currentTab.goBack();
        }
        else {
            res = true;
        }

        if (res == true) {
            this.showExitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // finish does not end onCreate, so the controller and registrations below are still set up
        // on the instance that is closing.
        if(AppSettings.getInstance().isFirstRun()) {
            Intent i = new Intent(this, Splash.class);
            startActivity(i);
            finish();
        }

        this.controller = new BrowserUiController(this);
        backgroundImage = ((ImageView) findViewById(R.id.mainBg));

        App app = (App)getApplication();
        // The App and MenuManager keep references to this controller, so they point at whichever
        // Main was created last.
        app.uiController = this.controller;

        MenuManager menuManager = MenuManager.getInstance();
        menuManager.uiController = this.controller;
        menuManager.context = app;

        // AddonManager is initialized before its loaded listener is set; both receive the
        // application context and this controller.
        AddonManager.getInstance().init(app, this.controller);
        AddonManager.getInstance().setAddonsLoadedListener(new AddonsLoadedCallback(app, this.controller));

        // Registering before applyTheme means any later theme change reaches onThemeChanged, until
        // onDestroy unregisters it.
        ThemeManager.getInstance().registerListener(this);

        applyTheme();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These receivers belong to the controller but were registered on its activity, so they
        // are unregistered through it too.
        this.controller.activity.unregisterReceiver(this.controller.userAgentReceiver);
        this.controller.activity.unregisterReceiver(this.controller.menuRefreshReceiver);
        ThemeManager.getInstance().unregisterListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key toggles the bottom menu; returning true consumes the event so the
        // base class never sees it.
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            if (controller.menuShown) {
                controller.hideBottomMenu(false);
            }
            else {
                controller.showBottomMenu();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Main is singleTask, so a later VIEW intent arrives here; onResume reads it from getIntent.
        // The default-browser check only shows its toast: the running browser keeps its tabs.
        if (intent.getData() != null && IntentActions.defaultBrowserUrl.equals(intent.getData().toString())) {
            showToast(getString(R.string.set_as_default));
            return;
        }
        // Replacing the intent lets onResume, which follows onNewIntent, read the new URL through
        // getIntent.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.pauseAllTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.resumeCurrentTab();

        String url = null;

        // This runs on every resume with the current intent, whose data URI is taken only once. It
        // opens in a new tab, but defaultBrowserUrl instead shows a toast and closes the activity.
        if (this.getIntent() != null && this.getIntent().getData() != null && this.getIntent().getData().toString() != null) {
            url = getIntent().getData().toString();
            // Clearing the data keeps the same URL from opening a second tab on the next resume.
            getIntent().setData(null);
        }

        if (!StringUtils.isNullOrEmpty(url)) {
            if (url.equals(IntentActions.defaultBrowserUrl)) {
                this.showToast(this.getString(R.string.set_as_default));
                finish();
            }
            else {
                // The URL goes into a newly added tab rather than the current one.
                controller.addTab(false, false, url);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
