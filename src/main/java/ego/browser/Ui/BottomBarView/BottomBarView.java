/*
 * The bottom toolbar, with five BottomBarItemView buttons: back, tab count, forward, stop and
 * menu. setUiController must run first. It inflates the layout, hands the controller to each
 * button so the button builds its own views, shows the menu's red dot when AppSettings calls for
 * it, registers for theme changes, and paints the bar. updateState maps the current tab's history
 * and loading state onto whether each button is enabled and onto the forward/stop swap.
 */
package ego.browser.Ui.BottomBarView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ego.browser.R;
import ego.browser.Core.AppSettings;
import ego.browser.Core.BrowserUiController;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.TabView.BrowserTab;

public class BottomBarView extends LinearLayout implements ThemeListener
{
    /**
     * Found by id in setUiController. BottomBarTouchListener switches on these same ids.
     */
    BottomBarItemView backButton;
    BottomBarItemView tabCountButton;
    BottomBarItemView forwardButton;
    BottomBarItemView showRightMenuButton;
    BottomBarItemView stopPageButton;
    private BrowserUiController controller;

    public BottomBarView(Context context)
    {
        super(context);
    }

    public BottomBarView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public BottomBarView(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
    }

    /**
     * Repaints the background and applies the current tab's state to the buttons again. It reads
     * controller, so it can only run after setUiController.
     */
    private void refreshColors()
    {
        this.setBackgroundColor(Color.parseColor(
           ThemeManager.getInstance().currentTheme.toolBarBgColor));
        this.updateState(this.controller.currentTab);
    }

    public final void updateState(BrowserTab tab)
    {
        // With a null tab, back and forward are disabled and the forward/stop visibility stays as
        // it was.
        if (tab == null)
        {
            this.backButton.setEnabledItem(false);
            this.forwardButton.setEnabledItem(false);
        }
        else
        {
            // Each button's state comes fresh from the tab. For example, a tab with history behind
            // it but none ahead leaves back enabled and forward disabled.
            if (!tab.canGoBack()) {
                backButton.setEnabledItem(false);
            } else {
                backButton.setEnabledItem(true);
            }

            if (!tab.canGoForward()) {
                forwardButton.setEnabledItem(false);
            } else {
                forwardButton.setEnabledItem(true);
            }

            // Stop and forward share one slot. GONE frees the slot for whichever is shown, and
            // stop is shown only when tab.loading is true.
            if (tab.loading)
            {
                this.forwardButton.setVisibility(View.GONE);
                this.stopPageButton.setVisibility(View.VISIBLE);
            }
            else
            {
                this.stopPageButton.setVisibility(View.GONE);
                this.forwardButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onThemeChanged() {
        refreshColors();
    }

    public BottomBarItemView getBackButton()
    {
        return this.backButton;
    }

    public BottomBarItemView getForwardButton()
    {
        return this.forwardButton;
    }

    public BottomBarItemView getShowRightMenuButton()
    {
        return this.showRightMenuButton;
    }

    public BottomBarItemView getTabCountButton()
    {
        return this.tabCountButton;
    }

    public void setUiController(BrowserUiController controller)
    {
        this.controller = controller;

        Context context = controller.activity;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.view_bottom_bar_view, this, true);

        this.backButton = (BottomBarItemView) view.findViewById(R.id.toBackItem);
        this.tabCountButton = (BottomBarItemView) view.findViewById(R.id.tabCountItem);
        this.forwardButton = (BottomBarItemView) view.findViewById(R.id.toForwardItem);
        this.showRightMenuButton = (BottomBarItemView) view.findViewById(R.id.showMenu);
        this.stopPageButton = (BottomBarItemView) view.findViewById(R.id.stopPageItem);

        // Each button inflates its own views in setController, so before this the buttons have no
        // icons and no touch listeners.
        this.backButton.setController(this.controller);
        this.tabCountButton.setController(this.controller);
        this.forwardButton.setController(this.controller);
        this.showRightMenuButton.setController(this.controller);
        this.stopPageButton.setController(this.controller);

        // The red dot shows only when a red icon is flagged and has not yet been clicked.
        // BottomBarTouchListener records the click when the menu button is tapped.
        if (AppSettings.hasRedIconInBottom())
        {
            if (!AppSettings.isRedIconInBottomClicked()) {
                this.showRightMenuButton.setRedDotVisible(true);
            }
        }

        ThemeManager.getInstance().registerListener(this);
        // Called last, once every button exists, because it reads controller.currentTab and sets
        // the button states.
        refreshColors();
    }
}
