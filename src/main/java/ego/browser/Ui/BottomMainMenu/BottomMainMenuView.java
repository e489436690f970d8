/*
 * Builds the bottom menu. setUiController inflates the layout, wires the customize icon to
 * ManageItemsAction, fills a grid through MenuItemAdapter from MenuManager's item list, and makes
 * a tap on the touch interceptor hide the menu through the controller. tempLayout and the
 * customize-icon strip take their colors from the theme, recomputed on each theme change. hideMenu
 * either hides the whole view at once, or slides and fades tempLayout out with
 * MenuHideAnimatorListener resetting it at the end; ShowMenuRunnable makes the hidden parts
 * visible again. Every method other than the constructors relies on fields set in setUiController,
 * so that call comes first.
 */
package ego.browser.Ui.BottomMainMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ego.browser.Core.BrowserUiController;
import ego.browser.Core.MenuManager;
import ego.browser.Model.MenuItemModel;
import ego.browser.R;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.net.AppUtils;

import java.util.ArrayList;

public class BottomMainMenuView extends LinearLayout implements ThemeListener {

    public GridView menuGrid;
    /**
     * Shared with MenuItemAdapter, which reads its size and elements directly, so it must be
     * assigned before the adapter is set on the grid.
     */
    public ArrayList<MenuItemModel> items;
    RelativeLayout customizeIconLayout;
    BrowserUiController uiController;
    public MenuItemAdapter adapter;
    LinearLayout touchInterceptor;
    LinearLayout tempLayout;
    private BottomMenuItemIconView customizeIcon;


    public BottomMainMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BottomMainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Derives a copy of the toolbar color at alpha CC (about 80% opaque) for the customize-icon
     * strip. A 9-character "#AARRGGBB" drops its own alpha, so "#FF112233" gives "#CC112233"; any
     * other length keeps everything after '#', so "#112233" also gives "#CC112233".
     */
    private void applyColors() {
        String mainColor = ThemeManager.getInstance().currentTheme.toolBarBgColor;

        String translucentColor = "#CC";

        if (mainColor.length() == 9) {
            translucentColor += mainColor.substring(3);
        } else {
            // replace any existing alpha with CC
            translucentColor += mainColor.substring(1);
        }

        tempLayout.setBackgroundColor(Color.parseColor(mainColor));
        customizeIconLayout.setBackgroundColor(Color.parseColor(translucentColor));

    }


    public void setUiController(BrowserUiController controller) {
        this.uiController = controller;
        View view;
        Context context = controller.activity;
        LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = lInflater.inflate(R.layout.view_bottom_main_menu, this, true);

        // setIcon has to come before initView, since initView reads the stored resource id when it
        // loads the image.
        customizeIcon = (BottomMenuItemIconView) view.findViewById(R.id.customizeIcon);
        customizeIcon.setIcon(R.drawable.icon_settings_3);
        customizeIcon.initView(context);
        customizeIcon.clickListener = new ManageItemsAction(this);

        items = MenuManager.getBottomMenuItems();

        touchInterceptor = (LinearLayout) view.findViewById(R.id.bottomMenuTouchInterceptor);
        tempLayout = (LinearLayout) view.findViewById(R.id.bottomMainMenuViewTempLay);
        customizeIconLayout = (RelativeLayout) view.findViewById(R.id.customizeIconLay);

        menuGrid = (GridView) view.findViewById(R.id.menuItemsGridView);

        if (AppUtils.isLandscape(context)) {
            menuGrid.setNumColumns(4);
        } else {
            menuGrid.setNumColumns(3);
        }

        adapter = new MenuItemAdapter(this);
        menuGrid.setAdapter(adapter);

        touchInterceptor.setOnClickListener(new MenuHideClickListener(this));

        ThemeManager.getInstance().registerListener(this);
        applyColors();


    }

    public final void hideMenu(boolean animate) {
        if (!animate) {
            setVisibility(INVISIBLE);
        } else {
            touchInterceptor.setVisibility(INVISIBLE);
            customizeIconLayout.setVisibility(INVISIBLE);

            tempLayout.animate()
                    .translationY(tempLayout.getHeight())
                    .setDuration(150)
                    .alpha(0.0f)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new MenuHideAnimatorListener(this))
                    .start();
        }
    }

    @Override
    public final void onThemeChanged() {
        applyColors();
    }
}
