/*
 * Lists installed add-ons from AddonManager and keeps the screen in step with theme changes and
 * add-on broadcasts. onCreate finds the views, hides the toolbar's delete button, registers this
 * activity as a theme listener and a ManageAddonsReceiver for the addonAddedOrRemoved action, and
 * sets the empty info's visibility from the add-on count. onDestroy undoes both registrations.
 * scheduleUpdate runs ManageAddonsLoader after a short delay, and uninstallAddon hands removal to
 * the system uninstall screen.
 */
package ego.browser.Activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.InfoView;
import ego.browser.Ui.ToolBar.ToolBarView;
import ego.browser.addonlib.Addon;
import ego.browser.addonlib.AddonManager;
import ego.browser.IntentActions;

import java.util.ArrayList;
import java.util.List;

public class ManageAddons extends BaseActivity implements ThemeListener {

    ToolBarView toolBar;

    RelativeLayout backgroundLayout;
    private RecyclerView recyclerView;
    AddonsAdapter adapter;
    /**
     * Starts as an empty list so it is non-null before onCreate replaces it with AddonManager's
     * list.
     */
    List<Addon> addons = new ArrayList<>();

    private BroadcastReceiver receiver;
    private InfoView emptyInfo;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_manage_addons;
    }

    @Override
    protected final void onKeyboardShown() {

    }

    @Override
    protected final void onKeyboardHidden() {

    }

    @Override
    protected final String getScreenName() {
        return "manage_addons";
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must run on a thread that has
     * one, such as the main thread; the loader runs there about 100 ms later.
     */
    void scheduleUpdate() {
        new Handler().postDelayed(new ManageAddonsLoader(this), 100L);
    }

    // Opens the system uninstall screen for the given package
    void uninstallAddon(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // For a package name such as com.example.addon the data becomes package:com.example.addon,
        // which ACTION_DELETE needs to know which app to remove.
        intent.setData(Uri.parse("package:" + packageName));
        this.startActivity(intent);
    }

    /**
     * Also reached through onThemeChanged, so backgroundLayout must be set before the theme
     * listener is registered.
     */
    private void applyTheme() {
        ThemeColors colors = ThemeManager.getInstance().currentTheme;

        if(colors.usesDrawable) {
            backgroundLayout.setBackground(colors.mainBgDrawable);
        }
        else {
            backgroundLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.mainBgColor));
        }
    }

    @Override
    public final void onThemeChanged() {
        applyTheme();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        recyclerView = (RecyclerView) findViewById(R.id.manageAddonsRecyclerView);
        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayForMainBgColor);
        toolBar = (ToolBarView) findViewById(R.id.toolBarView);

        // hideDeleteButton returns the toolbar, which lets the listener be set in the same chain.
        toolBar.hideDeleteButton().setToolBarClickListener(new ManageAddonsToolBarListener(this));

        addons = AddonManager.getInstance().getAddons();

        // Registration follows the findViewById calls, so backgroundLayout is already set when a
        // theme change calls applyTheme.
        ThemeManager.getInstance().registerListener(this);
        applyTheme();

        adapter = new AddonsAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        receiver = new ManageAddonsReceiver(this);
        // Each addonAddedOrRemoved broadcast reaches ManageAddonsReceiver until onDestroy
        // unregisters it.
        registerReceiver(receiver, new IntentFilter(IntentActions.addonAddedOrRemoved));

        emptyInfo = (InfoView) findViewById(R.id.noDataInfo);

        // Both branches set the visibility, so the info view's state depends only on the add-on
        // count at creation.
        if(addons.size() == 0) {
            emptyInfo.setVisibility(View.VISIBLE);
        }
        else {
            emptyInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        ThemeManager.getInstance().unregisterListener(this);
    }

}
