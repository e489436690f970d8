/*
 * Watches every global layout pass of an activity's content view and turns changes in its height
 * into onKeyboardShown and onKeyboardHidden calls on BaseActivity.
 */
package ego.browser.Activity;

import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final BaseActivity base;
    final View rootView;

    KeyboardVisibilityListener(BaseActivity base, View rootView)
    {
        this.base = base;
        this.rootView = rootView;
    }

    @Override
    public final void onGlobalLayout()
    {
        // A large gap between the window and the content view means the keyboard is open
        int heightDiff = this.rootView.getRootView().getHeight() - this.rootView.getHeight();

        // Example: a 1920 px root with a 1100 px content view gives 820, above 100, so the
        // keyboard counts as shown; callbacks fire only when base.keyboardVisible changes, not on
        // every layout pass.
        if(heightDiff > 100) {
            if(!base.keyboardVisible)
                base.onKeyboardShown();
            base.keyboardVisible = true;
        } else if(base.keyboardVisible) {
            base.onKeyboardHidden();
            base.keyboardVisible = false;
        }
    }
}
