/*
 * Makes visible again the touch interceptor, tempLayout and customize strip that an animated
 * hideMenu hid; setUiController must already have run.
 */
package ego.browser.Ui.BottomMainMenu;

import android.view.View;

public final class ShowMenuRunnable implements Runnable {

    final BottomMainMenuView menuView;

    public ShowMenuRunnable(BottomMainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void run() {
        menuView.touchInterceptor.setVisibility(View.VISIBLE);
        menuView.tempLayout.setVisibility(View.VISIBLE);
        menuView.customizeIconLayout.setVisibility(View.VISIBLE);
    }
}
