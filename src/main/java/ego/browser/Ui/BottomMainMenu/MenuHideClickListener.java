package ego.browser.Ui.BottomMainMenu;

import android.view.View;

/**
 * A tap on the backdrop hides the menu with the slide-out animation, through the controller so
 * its menuShown is cleared too.
 */
final class MenuHideClickListener implements View.OnClickListener {

    final BottomMainMenuView menuView;

    MenuHideClickListener(BottomMainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View v) {
        menuView.uiController.hideBottomMenu(true);
    }
}
