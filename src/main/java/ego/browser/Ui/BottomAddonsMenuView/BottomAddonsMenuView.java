/*
 * The bottom panel that lists addons in a grid and offers a manage button. The constructors build
 * nothing. setUiController must be called first: it inflates the layout, finds the child views,
 * wires the click listeners, and puts one "" entry in items for the Get More tile before it sets
 * the adapter. Tapping the touch interceptor hides the panel, and the background colors are
 * repainted on each theme change.
 */
package ego.browser.Ui.BottomAddonsMenuView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ego.browser.R;
import ego.browser.Core.BrowserUiController;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.BottomMainMenu.BottomMenuItemIconView;
import ego.browser.net.AppUtils;

import java.util.ArrayList;

public class BottomAddonsMenuView extends LinearLayout implements ThemeListener
{
    /**
     * AddonsAdapter reads this list directly. Entries are Addon objects or a String, and a String
     * becomes the Get More tile.
     */
    public ArrayList<Object> items;
    /**
     * Cleared by hide.
     */
    public boolean menuShown;
    private LinearLayout touchInterceptor;
    private LinearLayout wrapperLayout;
    private RelativeLayout customizeIconLayout;
    public GridView addonGrid;
    public AddonsAdapter adapter;
    private BottomMenuItemIconView manageAddonsIcon;

    BrowserUiController uiController;

    public BottomAddonsMenuView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        this.items = new ArrayList<Object>();
        this.menuShown = false;
    }

    public BottomAddonsMenuView(Context context, AttributeSet attributeSet,
           int defStyle)
    {
        super(context, attributeSet, defStyle);

        this.items = new ArrayList<Object>();
        this.menuShown = false;
    }

    private void applyColors()
    {
        String backgroundColor = ThemeManager.getInstance().currentTheme.toolBarBgColor;
        // Worked case: "#FF204060" has length 9, so its first three characters are dropped, giving
        // "#CC204060". "#204060" drops only the "#" and gives the same result.
        String alphaValue = "#CC";

        // Same color with its alpha replaced by 0xCC
        String translucentColor = (backgroundColor.length() == 9)
                ? alphaValue + backgroundColor.substring(3)
                : alphaValue + backgroundColor.substring(1);

        // The wrapper gets the theme color unchanged. The customize icon strip gets the
        // translucent form.
        wrapperLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        customizeIconLayout.setBackgroundColor(Color.parseColor(translucentColor));
    }

    public final void hide()
    {
        // INVISIBLE keeps the panel's layout space, unlike GONE.
        this.setVisibility(View.INVISIBLE);
        this.menuShown = false;
    }

    @Override
    public final void onThemeChanged() {
        applyColors();
    }

    public void setUiController(BrowserUiController controller)
    {
        this.uiController = controller;
        Context context = this.uiController.activity;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_bottom_addons_menu, this, true);

        this.touchInterceptor = (LinearLayout) view.findViewById(R.id.touchInterceptor);
        this.wrapperLayout = (LinearLayout) view.findViewById(R.id.wrapperLay);
        this.customizeIconLayout = (RelativeLayout) view.findViewById(R.id.customizeIconLay);

        addonGrid = (GridView) view.findViewById(R.id.addonItemsGridView);
        boolean landscape = AppUtils.isLandscape(context);
        // Four columns in landscape and three in portrait, decided once at setup.
        addonGrid.setNumColumns(landscape ? 4 : 3);

        manageAddonsIcon = (BottomMenuItemIconView) view.findViewById(R.id.manageAddonsIcon);
        manageAddonsIcon.setIcon(R.drawable.icon_settings_3);
        manageAddonsIcon.initView(context);

        manageAddonsIcon.clickListener = new ManageAddonsListener(this);

        this.touchInterceptor.setOnClickListener(new HideMenuClickListener(this));

        // This single "" entry becomes the Get More tile. It is added before the adapter is set,
        // so the grid shows it from the start.
        this.items.add("");
        this.adapter = new AddonsAdapter(this);
        addonGrid.setAdapter(adapter);

        // Registration comes after the child views are found, so onThemeChanged cannot reach
        // applyColors while the layouts are still null.
        ThemeManager.getInstance().registerListener(this);
        this.applyColors();
    }
}
