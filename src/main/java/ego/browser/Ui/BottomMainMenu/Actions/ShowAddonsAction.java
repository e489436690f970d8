/*
 * Bottom-menu action that makes the controller's add-ons menu visible and sets its menuShown flag;
 * it never hides the menu.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import android.view.View;

import ego.browser.Ui.BottomAddonsMenuView.BottomAddonsMenuView;

public final class ShowAddonsAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        final BottomAddonsMenuView bottomAddonsMenu = browser.bottomAddonsMenu;

        bottomAddonsMenu.setVisibility(View.VISIBLE);
        bottomAddonsMenu.menuShown = true;

    }
}
