package ego.browser.Ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ego.browser.Core.BrowserUiController;
import ego.browser.Ui.TabView.BrowserTab;

/**
 * Touch pad for the page. Moving a finger on the pad moves the cursor view over the page, within
 * the screen less the header and the bottom bar; a tap on the pad clicks the page at the cursor.
 * MousePadInitializer sets the public fields once the views are laid out.
 */
public class MousePad extends FrameLayout
{
    public BrowserUiController controller;
    public View cursorView;

    /**
     * The pad's touch area. Only touches that start inside touchRect (touchView's hit rectangle
     * in the pad's coordinates, refreshed whenever the pad is shown or hidden) move the cursor.
     */
    public View touchView;
    public Rect touchRect = new Rect();
    public boolean padShown = false;

    public int screenWidth;
    public int screenHeight;
    public int headerHeight;
    public int bottomBarHeight;

    private BrowserTab currentTab;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;

    public MousePad(Context context)
    {
        super(context);
        init();
    }

    public MousePad(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public MousePad(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        touchView = new View(getContext());
        addView(touchView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The tab whose page receives the clicks.
     */
    public final void setCurrentTab(BrowserTab tab)
    {
        currentTab = tab;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                if (!touchRect.contains((int) x, (int) y))
                    return false;
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                // Brings a cursor still at its start (over the header) onto the page.
                moveCursor(0, 0);
                return true;

            case MotionEvent.ACTION_MOVE:
                moveCursor(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)
                    moved = true;
                return true;

            case MotionEvent.ACTION_UP:
                // A touch that never moved past the slop is a tap.
                if (!moved)
                    clickAtCursor();
                return true;
        }
        return true;
    }

    /**
     * Moves the cursor by the finger's movement, keeping its tip (the top left corner) on the
     * page: between the header and the bottom bar and inside the screen's width. The screen size
     * is in screen coordinates and the cursor is placed in its parent's, which starts below the
     * status bar, so the parent's place on the screen is taken off.
     */
    private void moveCursor(float dx, float dy)
    {
        if (cursorView == null)
            return;

        int[] parentOnScreen = new int[2];
        ((View) cursorView.getParent()).getLocationOnScreen(parentOnScreen);
        float newX = Math.max(0, Math.min(cursorView.getX() + dx, screenWidth - 1 - parentOnScreen[0]));
        float newY = Math.max(headerHeight, Math.min(cursorView.getY() + dy,
                screenHeight - bottomBarHeight - 1 - parentOnScreen[1]));
        cursorView.setX(newX);
        cursorView.setY(newY);
    }

    /**
     * Sends a down and an up touch event to the current tab's web view at the cursor's tip.
     */
    private void clickAtCursor()
    {
        if (cursorView == null || currentTab == null)
            return;
        WebView webView = currentTab.getWebView();
        if (webView == null)
            return;

        int[] cursorLocation = new int[2];
        int[] webViewLocation = new int[2];
        cursorView.getLocationOnScreen(cursorLocation);
        webView.getLocationOnScreen(webViewLocation);
        float x = cursorLocation[0] - webViewLocation[0];
        float y = cursorLocation[1] - webViewLocation[1];

        long downTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        webView.dispatchTouchEvent(downEvent);
        downEvent.recycle();
        MotionEvent upEvent = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        webView.dispatchTouchEvent(upEvent);
        upEvent.recycle();
    }
}
