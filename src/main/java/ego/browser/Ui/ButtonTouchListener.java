package ego.browser.Ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for an ImageButtonView, whose fixed background shows no pressed state: the
 * button is dimmed while a finger is down. Touches are not consumed, so click listeners still run.
 */
final class ButtonTouchListener implements View.OnTouchListener
{
    final ImageButtonView button;

    ButtonTouchListener(ImageButtonView button)
    {
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                button.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                button.setAlpha(1f);
                break;
        }

        return false;
    }
}
