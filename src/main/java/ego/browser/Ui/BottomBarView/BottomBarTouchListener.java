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

/**
 * Shared touch handler for all bar items. The action is chosen by the touched view's id.
 */
final class BottomBarTouchListener implements View.OnTouchListener
{
    private Rect hitRect;
    final BottomBarItemView itemView;
    final BrowserUiController controller;

    BottomBarTouchListener(BottomBarItemView val, BrowserUiController controller)
    {
        this.itemView = val;
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        View view = v;
        MotionEvent motionEvent2 = event;
        boolean resultBool = true;

        // For a disabled item, returning false leaves the event unconsumed, so the later events of
        // that gesture are not delivered here.
        if (itemView.enabled)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.itemView.iconImage.setColorFilter(itemView.activeColor,
                   PorterDuff.Mode.SRC_ATOP);
                this.itemView.tabCountText.setTextColor(itemView.activeColor);
                // Records the item's bounds in parent coordinates. They are used to test where the
                // finger is released.
                this.iconHandler(view);
            }

            // A gesture the system cancels only restores the colors.
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                this.itemView.applyColors();
            }

            if (motionEvent2.getAction() == MotionEvent.ACTION_UP)
            {
                // Event coordinates are relative to the view and are shifted into parent
                // coordinates. Example: left 200 plus x 30 gives 230, which lies inside a rect
                // spanning 200 to 300.
                int direction = (int) motionEvent2.getX();
                int direction2 = (int) motionEvent2.getY();
                direction = view.getLeft() + direction;
                direction2 = view.getTop() + direction2;

                if (!this.hitRect.contains(direction, direction2))
                {
                    // A release outside the pressed item cancels the press and only restores the
                    // colors.
                    itemView.applyColors();
                }
                else
                {
                    direction = view.getId();
                    BrowserUiController browserUiController1 = this.controller;
                    //Check if back button pressed
                    if ((direction == R.id.toBackItem) && ((browserUiController1.currentTab != null)) && ((browserUiController1.currentTab.canGoBack())))
                    {
                        browserUiController1.currentTab.goBack();
                    }
                    //Check if forward button pressed
                    if ((direction == R.id.toForwardItem) && ((browserUiController1.currentTab != null)) && ((browserUiController1.currentTab.canGoForward())))
                    {
                        BrowserTab browserTab1 = browserUiController1.currentTab;
                        // Back goes through tab.goBack, while forward calls the WebView directly
                        // and only if one exists.
                        if (browserTab1.webView != null){
                            browserTab1.webView.goForward();
                        }
                    }
                    //Check if stop button pressed
                    if ((direction == R.id.stopPageItem) && ((browserUiController1.currentTab != null)) && ((browserUiController1.currentTab.getWebView() != null)))
                    {
                        browserUiController1.currentTab.getWebView().stopLoading();
                    }
                    //Check if tab control button pressed
                    if (direction == R.id.tabCountItem)
                    {
                        // hideAfterMenu makes the tab button a toggle: a second tap hides the tab
                        // control.
                        if (browserUiController1.hideAfterMenu) {
                            browserUiController1.hideTabControl();
                        }
                        else
                        {
                            (new Handler())
                                    .postDelayed(new TabControlShower(browserUiController1), 100L);
                            browserUiController1.hideAfterMenu = true;

                            if (browserUiController1.menuShown) {
                                browserUiController1.hideBottomMenu(false);
                            }
                        }
                    }
                    //check if menu button pressed
                    if ((direction == R.id.showMenu)){
                        browserUiController1.showBottomMenu();

                        // Opening the menu clears the red-dot flag and marks it clicked, so the
                        // dot does not return on the next setUiController.
                        AppSettings.getInstance();
                        AppSettings.resetRedIconInBottom();
                        AppSettings.getInstance();
                        AppSettings.setRedIconInBottomClicked();
                        browserUiController1.bottomBar.getShowRightMenuButton().setRedDotVisible(false);
                    }
                }
                // Restores the normal tint after any action is handled.
                this.itemView.applyColors();
            }
        }
        else
        {
            resultBool = false;
        }
        return resultBool;
    }

    private void iconHandler(View v)
    {
        this.hitRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }
}
