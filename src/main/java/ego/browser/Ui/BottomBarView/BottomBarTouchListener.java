/*
 * Touch handling shared by every bottom bar button, where the touched view's id picks the action.
 * On down, the icon and count take the active tint and the view's bounds are recorded. On up, an
 * action runs only if the finger is still inside those bounds, and the normal tint comes back
 * after any up or cancel. A disabled item returns false and does not consume the touch.
 */
package ego.browser.Ui.BottomBarView;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import ego.browser.R;
import ego.browser.Core.AppSettings;
import ego.browser.Core.BrowserUiController;
import ego.browser.Core.TabControlShower;
import ego.browser.Ui.TabView.BrowserTab;

final class BottomBarTouchListener implements View.OnTouchListener
{
    /**
     * Set on ACTION_DOWN and read on ACTION_UP, in the parent's coordinates just as getLeft and
     * getTop are.
     */
    private Rect hitRect;
    final BottomBarItemView itemView;
    final BrowserUiController controller;

    BottomBarTouchListener(BottomBarItemView itemView, BrowserUiController controller)
    {
        this.itemView = itemView;
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        boolean resultBool = true;

        if (itemView.enabled)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.itemView.iconImage.setColorFilter(itemView.activeColor,
                   PorterDuff.Mode.SRC_ATOP);
                this.itemView.tabCountText.setTextColor(itemView.activeColor);
                this.recordHitRect(v);
            }

            // A gesture the system cancels only restores the colors.
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                this.itemView.applyColors();
            }

            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                // getX and getY are relative to the view, so adding its left and top moves the
                // point into hitRect's coordinates. Example: with left 200 and a touch x of 30, x
                // becomes 230, which lies inside a rect spanning 200 to 320.
                int x = (int) event.getX();
                int y = (int) event.getY();
                x = v.getLeft() + x;
                y = v.getTop() + y;

                // The finger was lifted outside the button, so no action runs and only the tint is
                // reset.
                if (!this.hitRect.contains(x, y))
                {
                    itemView.applyColors();
                }
                else
                {
                    // Each check tests one id, so only the tapped button's own action runs. The
                    // tab actions also need a non-null current tab.
                    int id = v.getId();
                    //Check if back button pressed
                    if ((id == R.id.toBackItem) && ((controller.currentTab != null)) && ((controller.currentTab.canGoBack())))
                    {
                        controller.currentTab.goBack();
                    }
                    //Check if forward button pressed
                    if ((id == R.id.toForwardItem) && ((controller.currentTab != null)) && ((controller.currentTab.canGoForward())))
                    {
                        BrowserTab tab = controller.currentTab;
                        if (tab.webView != null){
                            tab.webView.goForward();
                        }
                    }
                    //Check if stop button pressed
                    if ((id == R.id.stopPageItem) && ((controller.currentTab != null)) && ((controller.currentTab.getWebView() != null)))
                    {
                        controller.currentTab.getWebView().stopLoading();
                    }
                    //Check if tab control button pressed
                    if (id == R.id.tabCountItem)
                    {
                        // hideAfterMenu works as a toggle. When it is set, this tap closes the tab
                        // control. Otherwise TabControlShower shows the control 100 ms later, the
                        // flag is set so that the next tap closes it, and an open bottom menu is
                        // hidden.
                        if (controller.hideAfterMenu) {
                            controller.hideTabControl();
                        }
                        else
                        {
                            (new Handler())
                                    .postDelayed(new TabControlShower(controller), 100L);
                            controller.hideAfterMenu = true;

                            if (controller.menuShown) {
                                controller.hideBottomMenu(false);
                            }
                        }
                    }
                    //check if menu button pressed
                    if ((id == R.id.showMenu)){
                        // Opening the menu also records the badge click in AppSettings, which
                        // BottomBarView checks before it shows the red dot, and hides the dot
                        // right away.
                        controller.showBottomMenu();

                        AppSettings.resetRedIconInBottom();
                        AppSettings.setRedIconInBottomClicked();
                        controller.bottomBar.getShowRightMenuButton().setRedDotVisible(false);
                    }
                }
                // Reached after every up, whether or not an action fired, so the active tint ends
                // with the touch.
                this.itemView.applyColors();
            }
        }
        else
        {
            // Returning false lets the touch pass on, so a disabled button neither changes tint
            // nor acts.
            resultBool = false;
        }
        return resultBool;
    }

    private void recordHitRect(View v)
    {
        this.hitRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }
}
