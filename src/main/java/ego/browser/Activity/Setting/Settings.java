/*
 * Main settings screen. It registers with ThemeManager in onCreate and unregisters in onDestroy,
 * so theme changes repaint its background through onThemeChanged while it is open. Each row gets a
 * small listener class, and several of those call back into the static helpers here or into
 * openActivity. The default browser request uses request code 1, and onActivityResult shows a
 * confirmation only for that code together with RESULT_OK.
 */
package ego.browser.Activity.Setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import ego.browser.IntentActions;
import ego.browser.R;
import ego.browser.Activity.BaseActivity;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.Settings.PrefButtonView;
import ego.browser.Ui.Settings.PrefToggleView;
import ego.browser.Ui.ToolBar.ToolBarView;

public class Settings extends BaseActivity implements ThemeListener {
    RelativeLayout backgroundLayout;

    static void requestDefaultBrowser(Settings settings) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(IntentActions.defaultBrowserUrl));
        // Request code 1 is the value onActivityResult checks before showing the set_as_default
        // notice.
        settings.startActivityForResult(intent, 1);
    }

    static void clearDefaultBrowser(Settings settings) {
        // This clears only this package's preferred-activity entries, so a default held by another
        // app is left alone.
        settings.getPackageManager().clearPackagePreferredActivities(settings.getPackageName());
    }

    // Opens the store page, falling back to the web page when no market app is installed
    static void openStorePage(Settings settings) {
        // The package name is read at run time, so both the market link and the web link point at
        // the id this build is installed under.
        String packageName = settings.getPackageName();
        try {
            settings.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            settings.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Shared by onCreate and onThemeChanged, so the first paint and later theme changes follow the
     * same rule. A drawable theme wins; otherwise mainBgColor is parsed, which throws on a
     * malformed string.
     */
    private void applyTheme() {
        ThemeColors themeColors = ThemeManager.getInstance().currentTheme;
        if (themeColors.usesDrawable) {
            this.backgroundLayout.setBackground(themeColors.mainBgDrawable);
        } else {
            this.backgroundLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.mainBgColor));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * Starts the given activity class inside this app; AdBlockRowListener uses it to open AdBlock.
     */
    public final void openActivity(Class activity) {
        startActivity(new Intent(this, activity));
    }

    @Override
    protected final void onKeyboardShown() {
    }

    @Override
    protected final void onKeyboardHidden() {
    }

    @Override
    protected final String getScreenName() {
        return "settings";
    }

    /**
     * Called by ThemeManager while this activity is registered, and repaints the background with
     * the new theme.
     */
    @Override
    public final void onThemeChanged() {
        applyTheme();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including cancel, shows nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showToast(getString(R.string.set_as_default));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayForMainBgColor);
        ToolBarView toolBar = (ToolBarView) findViewById(R.id.toolBarView);
        toolBar.setToolBarClickListener(new ToolBarBackListener(this));
        toolBar.hideDeleteButton();
        // Registration is paired with unregisterListener in onDestroy, so this activity is removed
        // from ThemeManager when the screen goes away.
        ThemeManager.getInstance().registerListener(this);
        applyTheme();
        ((PrefToggleView) findViewById(R.id.prefNightMode)).setToggleListener(new NightModeToggleListener(this));
        ((PrefToggleView) findViewById(R.id.prefDefaultBrowser)).setToggleListener(new DefaultBrowserToggleListener(this));
        // Rows with useAlert set to false act through a row click listener. prefDeleteHistory
        // keeps its default and gets an alert click listener instead.
        PrefButtonView prefAdBlock = (PrefButtonView) findViewById(R.id.prefAdBlock);
        prefAdBlock.useAlert = false;
        prefAdBlock.setRowClickListener(new AdBlockRowListener(this));
        ((PrefButtonView) findViewById(R.id.prefDeleteHistory)).setAlertClickListener(new ClearHistoryListener(this));
        ((PrefToggleView) findViewById(R.id.prefDesktopMode)).setToggleListener(new ToggleBroadcastListener(this));
        PrefButtonView prefAutoFill = (PrefButtonView) findViewById(R.id.prefAutoFill);
        prefAutoFill.useAlert = false;
        prefAutoFill.setRowClickListener(new AutoFillClickListener(this));
        PrefButtonView prefRate = (PrefButtonView) findViewById(R.id.prefRate);
        prefRate.useAlert = false;
        prefRate.setRowClickListener(new RateClickListener(this));
        PrefButtonView prefAbout = (PrefButtonView) findViewById(R.id.prefAbout);
        prefAbout.useAlert = false;
        prefAbout.setRowClickListener(new AboutClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().unregisterListener(this);
    }
}
