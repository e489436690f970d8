/*
 * Sets up the app's singletons when the process starts. It stores itself as the static instance
 * and registers on the event bus. It passes the application context to the settings, hosts, theme,
 * state and news singletons, and it registers the night, day and autofill scripts and the weather
 * city receiver. Settings get their context and preferences before any later step queries them. On
 * first run it also starts the font and hosts downloads, then seeds the database with the default
 * main-menu entries and one Google shortcut.
 */
package ego.browser;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.orm.SugarApp;
import com.crashlytics.android.Crashlytics;

import ego.browser.AdManager.AdRequestHelper;
import ego.browser.AdManager.AdvertisingIdTask;
import ego.browser.Activity.Setting.WeatherCityReceiver;
import ego.browser.Core.AppSettings;
import ego.browser.Core.AppState;
import ego.browser.Core.BrowserUiController;
import ego.browser.Core.BusHolder;
import ego.browser.Core.FontDownloadTask;
import ego.browser.Core.HostsDownloadTask;
import ego.browser.Core.HostsStore;
import ego.browser.Core.ScriptInjector;
import ego.browser.download.DownloadHelper;
import ego.browser.Model.MenuItemModel;
import ego.browser.Model.ShortcutModel;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.BottomMainMenu.MenuActions;
import ego.browser.Ui.TabView.HomeView.news.NewsCache;
import ego.browser.net.AppUtils;
import ego.browser.net.StringUtils;
import ego.browser.script.AutoFillScript;
import ego.browser.script.DayModeScript;
import ego.browser.script.NightModeScript;
import ego.browser.script.ScriptLoader;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class App extends SugarApp {

    private static App instance;
    public BrowserUiController uiController;

    @Override
    public void onCreate() {
        // SugarApp sets up its ORM here, and the saveInTx, count and deleteAll calls below depend
        // on it.
        super.onCreate();
        Fabric.with(this,new Crashlytics());
        instance = this;
        BusHolder.getBus().register(this);

        AppSettings appSettings = AppSettings.getInstance();
        appSettings.context = this;
        // Preferences are opened privately under the name the settings object supplies, and every
        // later AppSettings read in this method goes through them.
        AppSettings.prefs = appSettings.context.getSharedPreferences(appSettings.prefsName, Context.MODE_PRIVATE);
        HostsStore hostsStore = HostsStore.getInstance();
        // The hosts list is loaded only while ad blocking is on; otherwise the hosts store gets no
        // context at this point.
        if (AppSettings.getInstance().isAdBlockOpen()) {
            hostsStore.context = this;
            hostsStore.loadHosts();
        }

        ThemeManager tm = ThemeManager.getInstance();
        tm.context = this;
        tm.packageManager = getPackageManager();
        tm.reloadThemes();

        ScriptInjector scriptInjector = ScriptInjector.getInstance();
        ScriptLoader scriptLoader = new NightModeScript(this);
        ScriptLoader scriptLoaderDay = new DayModeScript(this);
        ScriptLoader scriptLoaderAutoFill = new AutoFillScript(this);
        // Scripts are keyed by their own name field, so if two loaders shared a name the later put
        // would replace the earlier one.
        scriptInjector.scripts.put(scriptLoader.name, scriptLoader);
        scriptInjector.scripts.put(scriptLoaderDay.name, scriptLoaderDay);
        scriptInjector.scripts.put(scriptLoaderAutoFill.name, scriptLoaderAutoFill);

        AppState.getInstance().context = this;

        DownloadHelper.getInstance().prepare();

        AdRequestHelper rh = AdRequestHelper.getInstance();
        // An advertising ID is fetched only when the device is online and no non-empty ID is
        // stored yet. A stored ID is copied straight to the request helper. When the device is
        // offline, rh.advId is left as it was.
        if (AppUtils.isNetworkConnected(this)) {
            if (StringUtils.isNullOrEmpty(AppSettings.getInstance().getString("advId", "")))
                new AdvertisingIdTask(rh, this).execute();
            else
                rh.advId = AppSettings.getInstance().getString("advId", "");
        }

        NewsCache.getInstance().context = this;
        registerReceiver(new WeatherCityReceiver(), new IntentFilter(IntentActions.weatherCityChange));

        if (AppSettings.getInstance().isFirstRun()) {
            AppState appState = AppState.getInstance();
            new FontDownloadTask(appState).execute();
            new HostsDownloadTask(appState).execute();

            //Prepare mainMenu items
            List<MenuItemModel> menuItems = new ArrayList<>();

            // Each entry gets an action, a localized title, an icon name, a flag and a position
            // from 0 to 14. Nine of the fifteen entries have the flag set.
            menuItems.add(new MenuItemModel(MenuActions.addBookmarkAction, getString(R.string.menu_item_add_bookmark), "icon_bookmark", true, 0));
            menuItems.add(new MenuItemModel(MenuActions.addToHomepage, getString(R.string.menu_item_add_homepage), "icon_plus", false, 1));
            menuItems.add(new MenuItemModel(MenuActions.reloadAction, getString(R.string.menu_reload), "icon_refresh", true, 2));
            menuItems.add(new MenuItemModel(MenuActions.copyAction, getString(R.string.menu_copy_link), "icon_copy_link", false, 3));
            menuItems.add(new MenuItemModel(MenuActions.showBookmarkAction, getString(R.string.menu_item_bookmarks), "icon_bookmarks", true, 4));
            menuItems.add(new MenuItemModel(MenuActions.showHistoryAction, getString(R.string.menu_item_history), "icon_history", true, 5));
            menuItems.add(new MenuItemModel(MenuActions.nightModeAction, getString(R.string.menu_item_night_mode), "icon_night", true, 6));
            menuItems.add(new MenuItemModel(MenuActions.findInPageAction, getString(R.string.menu_item_find_in_page), "icon_find", false, 7));
            menuItems.add(new MenuItemModel(MenuActions.showThemesAction, getString(R.string.menu_item_themes), "icon_themes", true, 8));
            menuItems.add(new MenuItemModel(MenuActions.showSettingsAction, getString(R.string.menu_item_settings), "icon_settings", true, 9));
            menuItems.add(new MenuItemModel(MenuActions.sharePageAction, getString(R.string.menu_item_share), "icon_share", false, 10));
            menuItems.add(new MenuItemModel(MenuActions.manageMenuItemsAction, getString(R.string.menu_item_manage_menu), "icon_settings_2", false, 11));
            menuItems.add(new MenuItemModel(MenuActions.showAddons, getString(R.string.menu_item_addons), "icon_addons", true, 12));
            menuItems.add(new MenuItemModel(MenuActions.showMousepad, getString(R.string.menu_item_mouse), "icon_mouse", false, 13));
            menuItems.add(new MenuItemModel(MenuActions.exitAppAction, getString(R.string.menu_exit_app), "icon_stop", true, 14));

            long expectedCount = menuItems.size();
            MenuItemModel.saveInTx(menuItems);
            // Check to avoid stacking elements
            if (MenuItemModel.count(MenuItemModel.class) > expectedCount) {
                // Rows left from an earlier save push the count past the expected number, for
                // example 15 old plus 15 new gives 30, which is more than 15. In that case every
                // row is deleted and the 15 defaults are saved again, leaving exactly 15.
                MenuItemModel.deleteAll(MenuItemModel.class);
                MenuItemModel.saveInTx(menuItems);
            }

            //Prepare shortcuts
            List<ShortcutModel> shortcutItems = new ArrayList<>();

            // decodeResource returns null if the drawable cannot be decoded, and the shortcut is
            // then stored without icon bytes.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_google);
            byte[] iconBytes;
            if (bitmap == null) {
                iconBytes = null;
            } else {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                iconBytes = stream.toByteArray();
            }
            shortcutItems.add(new ShortcutModel("http://google.com", "Google", iconBytes));

            // The same duplicate check runs with an expected count of 1. Any extra rows clear all
            // shortcut rows, and then the single Google shortcut is saved again.
            expectedCount = shortcutItems.size();
            ShortcutModel.saveInTx(shortcutItems);
            if (ShortcutModel.count(ShortcutModel.class) > expectedCount) {
                ShortcutModel.deleteAll(ShortcutModel.class);
                ShortcutModel.saveInTx(shortcutItems);
            }

        }
    }



    @Override
    public void onLowMemory() {
        // Only delegates to the superclass; nothing is released here.
        super.onLowMemory();
    }

}
