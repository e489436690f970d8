/*
 * Handles the bottom-menu update broadcast by reloading the enabled menu items and giving the menu
 * grid a new adapter built from them.
 */
package ego.browser.Core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ego.browser.Ui.BottomMainMenu.BottomMainMenuView;
import ego.browser.Ui.BottomMainMenu.MenuItemAdapter;

final class MenuRefreshReceiver extends BroadcastReceiver {

    final BrowserUiController controller;

    MenuRefreshReceiver(BrowserUiController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Expects the bottom main menu to exist, which the controller sets up only when the menu
        // type is "bottom".
        BottomMainMenuView menu = controller.bottomMainMenu;
        menu.items = MenuManager.getInstance().getBottomMenuItems();
        menu.adapter = new MenuItemAdapter(menu);
        menu.menuGrid.setAdapter(menu.adapter);
    }

}
