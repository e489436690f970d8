/*
 * Activity showing all installed themes in a two-column staggered grid, with a background that
 * follows the current theme. ThemesAdapter reads ThemeManager's theme list and this activity's
 * editMode and inflater. The toolbar delete button toggles editMode, the back key only turns it
 * off, and refreshGrid rebinds every tile. A broadcast receiver refreshes the grid when themes are
 * added or removed, and registering as a ThemeListener makes a theme change re-apply the
 * background.
 */
package ego.browser.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import ego.browser.IntentActions;
import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.GridDecoration;
import ego.browser.Ui.ToolBar.ToolBarView;
import ego.browser.net.AppUtils;

public class Themes extends BaseActivity implements ThemeListener
{
    private ImageView background;
    ToolBarView toolBar;
    RecyclerView recyclerView;
    /**
     * Set in onCreate before the adapter is attached, because ThemesAdapter inflates every tile
     * with it.
     */
    LayoutInflater inflater;
    private ThemesAdapter adapter;
    private TextView moreThemeText;
    /**
     * Shared with ThemesAdapter and ThemesToolBarListener; when true, tiles show their delete
     * overlays.
     */
    boolean editMode = false;
    private BroadcastReceiver receiver;

    /**
     * Rebinds every tile; it does nothing before onCreate has created the adapter.
     */
    final void refreshGrid()
    {
        if(this.adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Drawable themes set the image bitmap; colour themes clear the bitmap and paint the
     * background colour, so an earlier drawable theme's image does not stay on top.
     */
    private void applyBackground()
    {
        ThemeColors theme = ThemeManager.getInstance().currentTheme;
        if(theme.usesDrawable) {
            background.setImageBitmap(AppUtils.drawableToBitmap(theme.mainBgDrawable));
        } else {
            background.setImageBitmap(null);
            background.setBackgroundColor(Color.parseColor(theme.mainBgColor));
        }
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_themes;
    }

    @Override
    protected final void onKeyboardShown()
    {

    }

    @Override
    protected final void onKeyboardHidden()
    {

    }

    @Override
    protected final String getScreenName()
    {
        return "themes";
    }

    @Override
    public final void onThemeChanged()
    {
        applyBackground();
    }

    @Override
    public void onBackPressed()
    {
        // Back first leaves edit mode and redraws the tiles; only a press outside edit mode
        // finishes the activity.
        if(editMode) {
            editMode = !editMode;
            refreshGrid();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate sets the content view from getLayoutId, so the findViewById calls below
        // depend on it running first.
        super.onCreate(savedInstanceState);
        this.background = (ImageView) this.findViewById(R.id.mainBg);
        this.toolBar = (ToolBarView) this.findViewById(R.id.toolBarView);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        this.moreThemeText = (TextView) this.findViewById(R.id.getMoreThemeTextView);
        this.inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.adapter = new ThemesAdapter(this);
        // Two columns laid out vertically.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.addItemDecoration(new GridDecoration());
        this.recyclerView.setAdapter(this.adapter);
        this.toolBar.setToolBarClickListener(new ThemesToolBarListener(this));
        // Any theme change re-runs applyBackground for this screen until onDestroy unregisters it.
        ThemeManager.getInstance().registerListener(this);
        // Applies the theme that is current at creation; later changes arrive through
        // onThemeChanged.
        applyBackground();
        this.receiver = new ThemesReceiver(this);
        this.registerReceiver(this.receiver, new IntentFilter(IntentActions.themeAddedOrRemoved));
        moreThemeText.setOnClickListener(new MoreThemesClickListener(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Undoes both registrations made in onCreate, so neither the receiver nor ThemeManager
        // keeps calling this finished activity.
        this.unregisterReceiver(this.receiver);
        ThemeManager.getInstance().unregisterListener(this);
    }
}
