/*
 * Runs the menu action for a grid cell's item when its icon is tapped. The action is looked up in
 * MenuActions by the item's action name and run with MenuManager's context and controller.
 * MenuHideTask is then posted 50 ms later on the current thread's looper.
 */
package ego.browser.Ui.BottomMainMenu;

import android.os.Handler;

import ego.browser.Core.MenuManager;
import ego.browser.Core.MenuHideTask;
import ego.browser.Ui.BottomMainMenu.Actions.BottomMenuAction;

final class CellClickListener implements ActionCallback {

    final MenuItemCell cell;

    CellClickListener(MenuItemCell cell) {
        this.cell = cell;
    }


    @Override
    public final void performAction() {
        MenuManager menuManager = MenuManager.getInstance();

        BottomMenuAction action = MenuActions.getAction(cell.item.getItemActionName());

        action.run(menuManager.context, menuManager.uiController);

        // refresh the UI shortly after the action runs
        new Handler().postDelayed(new MenuHideTask(menuManager), 50);
    }
}
