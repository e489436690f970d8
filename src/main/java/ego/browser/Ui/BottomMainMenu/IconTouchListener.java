/*
 * Turns raw touches on an icon view into press tinting and a click. The view's clickListener is
 * called only when the finger lifts within the bounds recorded at press time.
 */
package ego.browser.Ui.BottomMainMenu;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

final class IconTouchListener implements View.OnTouchListener {

    final BottomMenuItemIconView iconView;

    private Rect bounds;

    IconTouchListener(BottomMenuItemIconView iconView) {
        this.iconView = iconView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Returning false for a disabled item leaves the gesture unconsumed, so no tint or click
        // follows.
        if (!iconView.itemEnabled) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            iconView.icon.setColorFilter(iconView.pressedColor, PorterDuff.Mode.SRC_ATOP);
            bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // getX and getY are relative to the view, so adding left and top moves them into the
            // parent coordinates of bounds; with left 100 and top 20, a lift at (10, 5) tests
            // (110, 25).
            if (!bounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                //Not inside click area
                iconView.applyIconTint();

            } else {
                if (iconView.clickListener != null) {
                    iconView.clickListener.performAction();
                }
            }

            iconView.applyIconTint();
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            iconView.applyIconTint();
        }

        return true;
    }

}
