/*
 * Rebuilds the bottom addons menu once the addon manager reports that loading is done. It copies
 * the manager's current addons into a new item list and appends one trailing entry. It then
 * installs a fresh adapter on the menu's grid so the grid shows that list.
 */
package ego.browser;

import ego.browser.Core.BrowserUiController;
import ego.browser.Ui.BottomAddonsMenuView.AddonsAdapter;
import ego.browser.Ui.BottomAddonsMenuView.BottomAddonsMenuView;
import ego.browser.addonlib.Addon;
import ego.browser.addonlib.AddonManager;

import java.util.ArrayList;
import java.util.List;

public final class AddonsLoadedCallback implements AddonManager.AddonsLoadedListener {

    final App app;
    final BrowserUiController controller;

    public AddonsLoadedCallback(App app, BrowserUiController controller) {
        this.app = app;
        this.controller = controller;
    }

    @Override
    public final void onAddonsLoaded() {
        BottomAddonsMenuView addonsMenuView = controller.bottomAddonsMenu;
        List<Addon> addons = AddonManager.getInstance().getAddons();
        // The old list is replaced, not cleared, so repeated callbacks never stack duplicate
        // addons.
        addonsMenuView.items = new ArrayList<>();
        for (Addon addon : addons) {
            addonsMenuView.items.add(addon);
        }

        // Trailing placeholder entry after the addons
        addonsMenuView.items.add("");

        addonsMenuView.adapter = new AddonsAdapter(addonsMenuView);
        addonsMenuView.addonGrid.setAdapter(addonsMenuView.adapter);
    }

}
