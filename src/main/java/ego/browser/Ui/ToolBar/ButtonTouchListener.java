package ego.browser.Ui.ToolBar;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback and taps for one toolbar button: it tints on down, and on up fires the button's
 * item listener if the finger is still inside the button.
 */
final class ButtonTouchListener implements View.OnTouchListener {
    final ToolBarButtonView button;

    private Rect bounds;

    ButtonTouchListener(ToolBarButtonView button) {
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A disabled button lets touches pass on, without any tint change.
        if (!button.enabled) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ToolBarButtonView.applyPressedTint(button);
            // The bounds are in parent coordinates, so the up position is shifted by the view's
            // left and top before the check.
            bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            button.updateIconTint();
            if (bounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())
                    && button.clickListener != null) {
                button.clickListener.onItemClicked();
            }
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            button.updateIconTint();
        }

        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }
}
