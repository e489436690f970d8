/*
 * Runs when the addons menu's manage icon is tapped and asks the menu's UI controller to open the
 * ManageAddons activity.
 */
package ego.browser.Ui.BottomAddonsMenuView;

import ego.browser.Activity.ManageAddons;
import ego.browser.Ui.BottomMainMenu.ActionCallback;

final class ManageAddonsListener implements ActionCallback
{
    final BottomAddonsMenuView menuView;

    ManageAddonsListener(BottomAddonsMenuView menuView)
    {
        this.menuView = menuView;
    }

    @Override
    public final void performAction() {
        this.menuView.uiController.openActivity(ManageAddons.class);
    }
}
